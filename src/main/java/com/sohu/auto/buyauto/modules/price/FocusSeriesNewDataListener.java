/*
 * Stores the model years from a model-detail response on the activity's carModel and posts message
 * 2, which the handler answers by showing the car model popup.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.protocol.r.ModelDetailResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class FocusSeriesNewDataListener implements ResultListener {
	
	final FocusSeriesNewActivity activity;
	
	FocusSeriesNewDataListener(FocusSeriesNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTaskEnd(Response response) {
		final ModelDetailResponse carModelResponse = (ModelDetailResponse) response;
		// carModel must already exist, because only its years are replaced here.
		this.activity.carModel.carModelYears = carModelResponse.years;
		// 发送消息进行逻辑处理
		this.activity.handler
				.sendEmptyMessage(2);
	}
}
