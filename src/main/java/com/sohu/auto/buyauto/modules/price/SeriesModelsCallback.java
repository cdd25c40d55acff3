/*
 * Result listener for one series model's detail: it writes the response's engine sizes into the
 * model passed at construction, then opens the models list with that model as "CarModel" and the
 * response's years as "CarModelYear".
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;

import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.CarModelYear;
import com.sohu.auto.buyauto.protocol.r.ModelDetailResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

import java.util.ArrayList;

final class SeriesModelsCallback implements ResultListener {

	final SeriesActivity activity;
	SeriesModelsCallback(SeriesActivity activity,CarModel model)
	{
		this.activity = activity;
		this.model = model;
	}
	private final CarModel model;
	@Override
	public void onTaskEnd(Response response) {
		ModelDetailResponse detailResponse = (ModelDetailResponse) response;
		ArrayList<CarModelYear> years = detailResponse.years;
		// The held model is changed in place, so the caller's object carries the new pl too.
		model.pl = detailResponse.engineSizes;
		Intent intent = new Intent(activity, CarModelsListActivity.class);
		intent.putExtra("CarModel", model);
		intent.putExtra("CarModelYear", years);
		activity.startActivity(intent);
	}
}
