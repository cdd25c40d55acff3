/*
 * Copies a model-detail response into the car style list activity: the model, the engine sizes as
 * the model's pl, and the list of model years. It then posts message 1 when years exist, or
 * message 2 when the list is null or empty.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.protocol.r.ModelDetailResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class CarStyleListDataListener implements ResultListener {
	
	final CarStyleListActivity activity;
	
	CarStyleListDataListener(CarStyleListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTaskEnd(Response response) {
		ModelDetailResponse carModelResponse = (ModelDetailResponse) response;
		// The model is stored first because pl is set on it next, so the response's model must not
		// be null.
		this.activity.carModel = carModelResponse.model;
		// 获取排量数据
		this.activity.carModel.pl = carModelResponse.engineSizes;
		this.activity.carModelYears = carModelResponse.years;
		if (this.activity.carModelYears == null
				|| this.activity.carModelYears.size() == 0) {
			this.activity.handler
					.sendEmptyMessage(2);
		} else {
			this.activity.handler
					.sendEmptyMessage(1);
		}
	}

}
