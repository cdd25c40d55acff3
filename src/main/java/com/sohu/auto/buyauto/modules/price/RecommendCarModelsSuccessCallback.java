/*
 * Completes a model detail request for one recommended CarModel: it copies the engine sizes onto
 * that model and opens the models list with the model and its years.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;

import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.CarModelYear;
import com.sohu.auto.buyauto.protocol.r.ModelDetailResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

import java.util.ArrayList;

/**
 * <p>
 * 
 * <pre>
 * Title:推荐车型
 * </pre>
 * 
 *         </p>
 */
final class RecommendCarModelsSuccessCallback implements ResultListener {
    final RecommendCarModelsActivity activity;
    /**
     * The model passed at construction is the one the request was made for; it is changed in place
     * when the response arrives.
     */
    private final CarModel carModel;

    RecommendCarModelsSuccessCallback(RecommendCarModelsActivity activity, CarModel carModel) {
        this.activity = activity;
        this.carModel = carModel;
    }

    @Override
    public final void onTaskEnd(Response response) {
        ModelDetailResponse data = (ModelDetailResponse) response;
        ArrayList<CarModelYear> modelYears = data.years;
        // pl is set before putExtra, so the model written into the Intent already carries the
        // engine sizes.
        carModel.pl = data.engineSizes;
        Intent intent = new Intent(activity,
                CarModelsListActivity.class);
        intent.putExtra("CarModel", carModel);
        intent.putExtra("CarModelYear", modelYears);
        activity.startActivity(intent);
    }
}
