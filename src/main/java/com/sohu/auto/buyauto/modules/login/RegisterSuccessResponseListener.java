/*
 * On a successful register request, logs and posts what 10002 to the screen's handler;
 * SetPasswordHandler handles 10002 by dismissing loading, toasting success and logging in with the
 * activity's phone number and password.
 */
package com.sohu.auto.buyauto.modules.login;

import android.os.Message;
import android.util.Log;

import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class RegisterSuccessResponseListener implements ResultListener {
    final SetPasswordActivity activity;

    RegisterSuccessResponseListener(final SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskEnd(final Response response) {
        Log.d("setpw", "onResponse()------------------------");
        final Message msg = activity.handler.obtainMessage(10002, "注册成功");
        activity.handler.sendMessage(msg);
    }
}
