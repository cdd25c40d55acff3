package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

final class CarModelsListRetryCallback implements TaskCallback {
    final CarModelsListActivity activity;

    CarModelsListRetryCallback(CarModelsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(ErrorResponse errorResponse, RequestTask requestTask) {
        // On error, message 2 runs only hideLoading and skips the showCarModelInfo step used on success.
        if (errorResponse != null)
            activity.handler.sendEmptyMessage(2);
    }
}
