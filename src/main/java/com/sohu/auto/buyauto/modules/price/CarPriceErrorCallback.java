/*
 * Turns a failed request into handler message 7, which hides CarPriceActivity's progress bar and
 * shows the text as a toast.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

final class CarPriceErrorCallback implements TaskCallback {
    final CarPriceActivity activity;

    CarPriceErrorCallback(CarPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(ErrorResponse errorResponse, RequestTask requestTask) {
        // A null errorResponse posts nothing, and the progress bar stays as it is.
        if (errorResponse != null)
            if (errorResponse.getCode() == 100005) {
                // For error code 100005 a fixed message replaces the server's text; every other
                // code shows errorResponse.getMessage().
                activity.handler.sendMessage(activity.handler.obtainMessage(7, "该车暂不支持报价"));
            } else {
                activity.handler.sendMessage(activity.handler.obtainMessage(7, errorResponse.getMessage()));
            }
    }
}
