/*
 * Result listener tied to the set-password screen whose onTaskEnd body is empty, so a finished
 * request triggers no further step from here.
 */
package com.sohu.auto.buyauto.modules.login;

import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class SetPasswordEmptyResponseListener implements ResultListener {
    final SetPasswordActivity activity;
    
    SetPasswordEmptyResponseListener(final SetPasswordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onTaskEnd(Response response) {
        
    }
}
