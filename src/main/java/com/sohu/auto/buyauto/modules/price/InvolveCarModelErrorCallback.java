/*
 * Reports a failed request on the involved-car-model screen by posting message 3, the code
 * InvolveCarModelMessageHandler maps to hiding the loading view.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

/**
 * <p>
 * 
 * <pre>
 * Title:参与车型
 * </pre>
 * 
 * <pre>
 * Description:加载失败
 * </pre>
 * 
 *         </p>
 */
final class InvolveCarModelErrorCallback implements TaskCallback {
    final InvolveCarModelActivity activity;

    InvolveCarModelErrorCallback(InvolveCarModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished(ErrorResponse error, RequestTask requestTask) {
        // A null error posts nothing, leaving the loading state as it is.
        if (error != null) {
            activity.handler.sendEmptyMessage(3);
        }
    }
}
