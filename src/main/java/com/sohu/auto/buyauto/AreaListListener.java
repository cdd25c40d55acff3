/*
 * Stores the area list from a successful TimeValidRequest into app.areas. initCaches later turns
 * that list into the province and city-group lists.
 */
package com.sohu.auto.buyauto;

import com.sohu.auto.buyauto.protocol.city.AreaListResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class AreaListListener implements ResultListener {
	final BuyAutoApplication app;

	AreaListListener(BuyAutoApplication application) {
		app = application;
	}

	@Override
	public void onTaskEnd(Response response) {
		AreaListResponse areaListResponse = (AreaListResponse) response;

		app.areas = areaListResponse.areas;
	}
}
