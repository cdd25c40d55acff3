/*
 * After login succeeds, installs the returned user on the app when the LoginResponse carries one,
 * then posts what 10003 so SetPasswordHandler saves the credentials and closes the screen.
 */
package com.sohu.auto.buyauto.modules.login;

import android.os.Message;

import com.sohu.auto.buyauto.protocol.account.LoginResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class SetPasswordResponseListener implements ResultListener {
    final SetPasswordActivity activity;
    
    SetPasswordResponseListener(final SetPasswordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onTaskEnd(Response response) {
        // The cast assumes this listener is only attached to a login request.
        final LoginResponse loginResp = (LoginResponse) response;
        if (loginResp.user != null) {
            activity.app.setUser(loginResp.user);
        }
        final Message msg = activity.handler.obtainMessage(10003);
        activity.handler.sendMessage(msg);
    }
}
