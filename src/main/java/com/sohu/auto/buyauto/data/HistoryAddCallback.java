/*
 * Receives the result of a city history report from HistoryDatabase; onTaskEnd does nothing with
 * the response.
 */
package com.sohu.auto.buyauto.data;

import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

/**
 * 添加歷史記錄回調
 */
final class HistoryAddCallback implements ResultListener {

	final HistoryDatabase owner;

	HistoryAddCallback(HistoryDatabase owner) {
		this.owner = owner;
	}

	@Override
	public void onTaskEnd(Response response) {

	}

}
