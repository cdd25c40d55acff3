/*
 * Stores a loaded model detail on CarModelsListActivity and then signals its handler to show it.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.protocol.r.ModelDetailResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class CarModelsListDataCallback implements ResultListener
{
    final CarModelsListActivity activity;

    CarModelsListDataCallback(CarModelsListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTaskEnd(Response response)
    {
        ModelDetailResponse modelDetailResponse = (ModelDetailResponse) response;
        activity.carModel = modelDetailResponse.model;
        // carModel must be assigned before this line, because the engine sizes are written onto
        // the new model object.
        activity.carModel.pl = modelDetailResponse.engineSizes;
        activity.modelYears = modelDetailResponse.years;
        // Message 1 is sent only after all three fields are set, because CarModelsListHandler's
        // case 1 reads them through showCarModelInfo.
        activity.handler.sendEmptyMessage(1);
    }
}
