package com.sohu.auto.buyauto.modules.bargain;

import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;

/**
 * Acts only on failure, where handler case 4 hides the loading view.
 */
final class DetailErrorCallback implements TaskCallback {
    final BargainDetailActivity activity;

    DetailErrorCallback(BargainDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished(ErrorResponse error, RequestTask task) {
        // Successful requests are handled by their result listeners instead.
        if (error != null) {
            activity.handler.sendEmptyMessage(4);
        }
    }
}
