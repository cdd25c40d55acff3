/*
 * Posts code 8 to TabCarPriceActivity's handler when a non-null ErrorResponse arrives, and
 * TabCarPriceHandler shows code 8 as a toast saying the buying-city list is unavailable. A null
 * response posts nothing.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

final class CarPriceErrorCallback2 implements TaskCallback {

    private final TabCarPriceActivity activity;

    CarPriceErrorCallback2(TabCarPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished(ErrorResponse errorResponse, RequestTask task) {
        if (errorResponse != null) {
            activity.handler.sendEmptyMessage(8);
        }
    }
}
