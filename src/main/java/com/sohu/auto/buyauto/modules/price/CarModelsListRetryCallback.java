package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

final class CarModelsListRetryCallback implements TaskCallback {
    final CarModelsListActivity activity;

    CarModelsListRetryCallback(CarModelsListActivity carmodelslistactivity) {
        activity = carmodelslistactivity;
    }

    @Override
    public void onFinished(ErrorResponse errorresponse, RequestTask requesttask) {
        // On error, message 2 runs only hideLoading and skips the showCarModelInfo step used on success.
        if (errorresponse != null)
            activity.handler.sendEmptyMessage(2);
    }
}
