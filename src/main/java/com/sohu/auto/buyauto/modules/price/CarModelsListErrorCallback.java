package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

final class CarModelsListErrorCallback implements TaskCallback {
    final CarModelsListActivity activity;

    CarModelsListErrorCallback(CarModelsListActivity carmodelslistactivity) {
        activity = carmodelslistactivity;
    }

    @Override
    public void onFinished(ErrorResponse errorresponse, RequestTask requesttask) {
        // Any request error becomes message 12, the no-pictures toast. A null error response sends
        // nothing.
        if (errorresponse != null)
            activity.handler.sendEmptyMessage(12);
    }
}
