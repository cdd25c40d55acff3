package com.sohu.auto.buyauto.modules.login;

import android.os.Message;
import android.util.Log;

import com.sohu.auto.framework.model.ErrorResponse;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;

final class RegisterErrorListener implements TaskCallback {
    final RegisterActivity activity;

    RegisterErrorListener(final RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished(final ErrorResponse errorResponse, final RequestTask task) {
        if (errorResponse == null) return;
            Log.d("register", "onError()-------------errorResponse.getErrorType()=="
                    + errorResponse.getErrorType());

            if (errorResponse.getErrorType() == 104 || errorResponse.getErrorType() == 105) {
                Log.d("register",
                        "errorResponse.getErrorType()==104 || errorResponse.getErrorType()==105");
                final Message msg = activity.handler.obtainMessage(1,
                        Integer.valueOf(errorResponse.getErrorType()));
                activity.handler.sendMessage(msg);
            } else {
                final Message msg = activity.handler.obtainMessage(0, errorResponse.getMessage());
                activity.handler.sendMessage(msg);
            }
    }
}
