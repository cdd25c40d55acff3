/*
 * Result listener for a model detail request: it copies the response's engine sizes onto the
 * response's own model as pl, then opens the models list with that model under "CarModel" and the
 * year list under "CarModelYear".
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;

import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.CarModelYear;
import com.sohu.auto.buyauto.protocol.r.ModelDetailResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

import java.util.ArrayList;

final class SeriesConditionModelsCallback implements ResultListener {
	final SeriesConditionActivity activity;
	SeriesConditionModelsCallback(SeriesConditionActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onTaskEnd(Response response) {
		ModelDetailResponse detailResponse = (ModelDetailResponse) response;
		ArrayList<CarModelYear> years = detailResponse.years;
		// The model comes from the response, unlike the series variant, which fills the model it
		// was given.
		CarModel model = detailResponse.model;
		model.pl = detailResponse.engineSizes;
		Intent intent = new Intent(activity, CarModelsListActivity.class);
		intent.putExtra("CarModel", model);
		intent.putExtra("CarModelYear", years);
		activity.startActivity(intent);
	}
}
