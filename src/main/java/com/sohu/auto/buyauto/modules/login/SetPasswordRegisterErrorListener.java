/*
 * Turns a failed set-password request into what 10001 carrying the boxed error code, which
 * SetPasswordHandler maps to a toast such as the user-exists text for 102; a null error is logged
 * but posts nothing.
 */
package com.sohu.auto.buyauto.modules.login;

import android.os.Message;
import android.util.Log;

import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;

final class SetPasswordRegisterErrorListener implements TaskCallback{
    
    final SetPasswordActivity activity;
    
    SetPasswordRegisterErrorListener(final SetPasswordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onFinished(final ErrorResponse errorResponse, final RequestTask task) {
        Log.d("setpw", "onError()------------------------");
        
        if (errorResponse != null) {
            final Message msg = activity.handler.obtainMessage(10001,
                    Integer.valueOf(errorResponse.getCode()));
            activity.handler.sendMessage(msg);
        }
    }
}
