/*
 * Result listener tied to the verify screen whose onTaskEnd body is empty, so a finished request
 * triggers no further step from here.
 */
package com.sohu.auto.buyauto.modules.login;

import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class VerifyEmptyResponseListener implements ResultListener {
    
    final VerifyActivity activity;

    VerifyEmptyResponseListener(final VerifyActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onTaskEnd(final Response response) {
        
    }
}
