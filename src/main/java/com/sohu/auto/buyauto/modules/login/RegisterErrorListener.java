/*
 * Routes failed register-screen requests to RegisterHandler: codes 104 and 105 post what 1, which
 * opens the already-registered dialog, and any other code posts what 0 with the server message for
 * a toast.
 */
package com.sohu.auto.buyauto.modules.login;

import android.os.Message;
import android.util.Log;

import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;

final class RegisterErrorListener implements TaskCallback {
    final RegisterActivity activity;

    RegisterErrorListener(final RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished(final ErrorResponse errorResponse, final RequestTask task) {
        // A null error is ignored, so nothing is posted and the screen shows no feedback.
        if (errorResponse == null) return;
            Log.d("register", "onError()-------------errorResponse.getCode()=="
                    + errorResponse.getCode());

            if (errorResponse.getCode() == 104 || errorResponse.getCode() == 105) {
                Log.d("register",
                        "errorResponse.getCode()==104 || errorResponse.getCode()==105");
                // The code rides along as msg.obj, though RegisterHandler's what 1 branch does not
                // read it.
                final Message msg = activity.handler.obtainMessage(1,
                        Integer.valueOf(errorResponse.getCode()));
                activity.handler.sendMessage(msg);
            } else {
                final Message msg = activity.handler.obtainMessage(0, errorResponse.getMessage());
                activity.handler.sendMessage(msg);
            }
    }
}
