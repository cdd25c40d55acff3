/*
 * Result listener for the city list request: it stores the returned cities on the app object and
 * posts message 7, so the list handler loads them and opens the area popup.
 */
package com.sohu.auto.buyauto.modules.bargain;

import com.sohu.auto.buyauto.protocol.bargain.CityAreaResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

/**
 * 活动：处理获取城市列表成功的事件回调
 * 
 * 
 */
final class UserInfoResponseCallback implements ResultListener {

	final BargainListActivity activity;

	UserInfoResponseCallback(BargainListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskEnd(Response response) {
		// 成功获取城市列表
		CityAreaResponse city = (CityAreaResponse) response;
		activity.app.cityList = city.cities;
		activity.handler.sendEmptyMessage(7);
	}

}
