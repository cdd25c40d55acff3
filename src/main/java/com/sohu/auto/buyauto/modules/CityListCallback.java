/*
 * Listener for a city list request: it casts the response to AreaListResponse, stores its areas on
 * the application object, then posts message 1 to the activity's UI handler.
 */
package com.sohu.auto.buyauto.modules;

import com.sohu.auto.buyauto.protocol.city.AreaListResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

class CityListCallback implements ResultListener {
	
	MainActivity owner;
	CityListCallback(MainActivity activity) {
		owner = activity;
	}
	public void onTaskEnd(Response response) {
		
		AreaListResponse areaResponse = (AreaListResponse) response;
		// Areas are stored before message 1 is posted, so whatever handles that message can read
		// them.
		owner.app.areas = areaResponse.areas;
		owner.uiHandler.sendEmptyMessage(1);
	}
}
