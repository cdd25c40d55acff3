/*
 * On a failed request, posts message 12, which CarModelsListHandler shows as a toast saying the
 * model has no pictures.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

final class CarModelsListErrorCallback implements TaskCallback {
    final CarModelsListActivity activity;

    CarModelsListErrorCallback(CarModelsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(ErrorResponse errorResponse, RequestTask requestTask) {
        // A null errorResponse posts nothing, so the toast appears only when an error object is
        // present.
        if (errorResponse != null)
            activity.handler.sendEmptyMessage(12);
    }
}
