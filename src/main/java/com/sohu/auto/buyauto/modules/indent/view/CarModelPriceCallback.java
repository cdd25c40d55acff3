/*
 * Success listener for the model-detail request. It casts the response to ModelDetailResponse and
 * copies its engine sizes onto the tapped CarModel. It then opens CarModelsListActivity with the
 * model and its year list as extras, through the hosting activity's startActivityForResult with
 * request code 0.
 */
package com.sohu.auto.buyauto.modules.indent.view;

import android.content.Intent;

import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.CarModelYear;
import com.sohu.auto.buyauto.modules.price.CarModelsListActivity;
import com.sohu.auto.buyauto.protocol.r.ModelDetailResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

import java.util.ArrayList;

final class CarModelPriceCallback implements ResultListener {

    final CarModelListView view;

    CarModelPriceCallback(CarModelListView view, CarModel carModel) {
        this.view = view;
        this.carModel = carModel;
    }

    private final CarModel carModel;

    @Override
    public void onTaskEnd(Response result) {
        // The cast relies on this listener only being registered for a ModelDetailRequest, as
        // CarModelClickListener does.
        ModelDetailResponse response = (ModelDetailResponse) result;
        ArrayList<CarModelYear> carModelYears = response.years;
        // carModel is the object held in the view's list, so this engine-size update is visible
        // there too.
        carModel.pl = response.engineSizes;

        Intent intent = new Intent(view.activity, CarModelsListActivity.class);
        intent.putExtra("CarModel", carModel);
        intent.putExtra("CarModelYear", carModelYears);
        view.activity.startActivityForResult(intent, 0);
    }
}
