/*
 * Failure side of registerAppUser's history sync. It reports 2 to app.statusListener, if one is
 * set, and leaves the local history in place.
 */
package com.sohu.auto.buyauto;

import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

final class RegisterFailureListener implements TaskCallback {
    final BuyAutoApplication app;

    RegisterFailureListener(BuyAutoApplication application) {
        app = application;
    }

    @Override
    public void onFinished(ErrorResponse errorResponse, RequestTask task) {
        if (app.statusListener != null) {
            app.statusListener.onCount(2);
        }
    }
}
