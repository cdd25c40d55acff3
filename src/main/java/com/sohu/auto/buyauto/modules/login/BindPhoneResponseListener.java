/*
 * Finishes a successful phone bind: saves the typed number and the returned user id to
 * ConfigStore, installs a fresh User carrying that id, gives RequestManager the phone number as
 * its user id, registers the app user, then posts what 0 so BindPhoneHandler toasts and closes the
 * screen.
 */
package com.sohu.auto.buyauto.modules.login;

import com.sohu.auto.buyauto.entitys.User;
import com.sohu.auto.buyauto.protocol.account.VerifyCodeResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.utils.ConfigStore;

final class BindPhoneResponseListener implements ResultListener {
    
    final BindPhoneActivity activity;

    BindPhoneResponseListener(final BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskEnd(final Response response) {
        ConfigStore.getInstance(activity.context).setString("bindphone",
                activity.phoneEditText.getText().toString());

        ConfigStore.getInstance(activity.context).setString("userid",
                ((VerifyCodeResponse) response).userId);
        
        activity.app.setUser(new User());
        // The response is cast to VerifyCodeResponse, so this listener only fits requests that
        // return that type.
        activity.app.getBoundUser().id = ((VerifyCodeResponse) response).userId;
        RequestManager.getInstance().setUserId(activity.phoneEditText.getText().toString());
        activity.app.registerAppUser();
        activity.handler.sendEmptyMessage(0);
    }
}
