/*
 * Stores the city list from a successful CityAreaRequest into app.cityList, replacing the previous
 * list. onCreate submits that request without a failure callback.
 */
package com.sohu.auto.buyauto;

import com.sohu.auto.buyauto.protocol.bargain.CityAreaResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class CityListListener implements ResultListener {
	final BuyAutoApplication app;
	
	CityListListener(BuyAutoApplication application){
		this.app = application;
	}

	@Override
	public void onTaskEnd(Response response) {
		CityAreaResponse cityAreaResponse = (CityAreaResponse) response;
		app.cityList = cityAreaResponse.cities;
	}

}
