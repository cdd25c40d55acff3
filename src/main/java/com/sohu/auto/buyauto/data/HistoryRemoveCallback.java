/*
 * Receives the result of a city history removal report from HistoryDatabase; onTaskEnd does not
 * read the response.
 */
package com.sohu.auto.buyauto.data;

import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

/**
 * 刪除歷史記錄回調
 */
final class HistoryRemoveCallback implements ResultListener {

	final HistoryDatabase owner;

	HistoryRemoveCallback(HistoryDatabase owner) {
		this.owner = owner;
	}

	@Override
	public void onTaskEnd(Response response) {

	}
}
