/*
 * Receives the result of a browsing-add report submitted by BrowsingDetailsDatabase; onTaskEnd
 * ignores the response, so nothing follows completion.
 */
package com.sohu.auto.buyauto.data;

import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

/**
 * 添加瀏覽歷史
 */
final class BrowsingAddCallback implements ResultListener {

	final BrowsingDetailsDatabase owner;

	BrowsingAddCallback(BrowsingDetailsDatabase owner) {
		this.owner = owner;
	}

	@Override
	public void onTaskEnd(Response response) {

	}
}
