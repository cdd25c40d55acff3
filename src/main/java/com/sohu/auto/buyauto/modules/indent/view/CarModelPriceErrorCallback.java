/*
 * Error listener for the model-detail request: when an error is present, it posts message 0 with
 * text to the view's handler for a toast, using the fixed text "该车暂不支持报价" for code 100005 and the
 * error's own message otherwise.
 */
package com.sohu.auto.buyauto.modules.indent.view;

import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;

final class CarModelPriceErrorCallback implements TaskCallback {

    final CarModelListView view;

    CarModelPriceErrorCallback(CarModelListView view) {
        this.view = view;
    }

    @Override
    public void onFinished(ErrorResponse error, RequestTask task) {
        // A null error posts nothing.
        if (error != null) {
            if (error.getCode() == 100005) {
                view.handler.sendMessage(view.handler.obtainMessage(0, "该车暂不支持报价"));
            } else {
                view.handler.sendMessage(view.handler.obtainMessage(0, error.getMessage()));
            }
        }
    }
}
