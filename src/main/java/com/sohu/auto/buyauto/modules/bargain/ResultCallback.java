/*
 * Reports a request's outcome to BargainDetailActivity through its handler and ignores the task
 * argument.
 */
package com.sohu.auto.buyauto.modules.bargain;

import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;

/**
 * Acts only on failure, where handler case 4 hides the loading view.
 */
final class ResultCallback implements TaskCallback {
    final BargainDetailActivity activity;

    ResultCallback(BargainDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished(ErrorResponse error, RequestTask task) {
        // A null error means success, so no message is sent here and hiding the loading view is
        // left to other messages, such as what 3.
        if (error != null) {
            activity.handler.sendEmptyMessage(4);
        }
    }
}
