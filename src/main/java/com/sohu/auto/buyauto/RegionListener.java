/*
 * Stores menuUrl from a successful MenuUrlRequest in app.region. onCreate submits that request
 * without a failure callback, so region keeps its previous value unless a result arrives.
 */
package com.sohu.auto.buyauto;

import com.sohu.auto.buyauto.protocol.order.MenuUrlResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class RegionListener implements ResultListener {
	final BuyAutoApplication app;

	RegionListener(BuyAutoApplication application) {
		app = application;
	}

	@Override
	public void onTaskEnd(Response response) {
		MenuUrlResponse mUrlResponse = (MenuUrlResponse) response;
		app.region = mUrlResponse.menuUrl;
	}
}
