/*
 * Receives the result of a browsing-removal report submitted by BrowsingDetailsDatabase; onTaskEnd
 * leaves the response unused.
 */
package com.sohu.auto.buyauto.data;

import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

/**
 * 刪除瀏覽歷史
 */
final class BrowsingRemoveCallback implements ResultListener {

	final BrowsingDetailsDatabase owner;

	BrowsingRemoveCallback(BrowsingDetailsDatabase owner) {
		this.owner = owner;
	}

	@Override
	public void onTaskEnd(Response response) {

	}
}
