/*
 * After a verification code is sent, logs the response status and opens VerifyActivity for result
 * with request code 1, passing the phone number under the phoneNum extra.
 */
package com.sohu.auto.buyauto.modules.login;

import android.content.Intent;
import android.util.Log;

import com.sohu.auto.buyauto.protocol.account.SendCodeResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class VerifyCodeResponseListener implements ResultListener {
    final RegisterActivity activity;
    /**
     * Captured when the request is made, so the number passed on is the one submitted even if the
     * field changes later.
     */
    private final String phoneNumber;

    VerifyCodeResponseListener(final RegisterActivity activity, final String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void onTaskEnd(final Response response) {
        final SendCodeResponse resp = (SendCodeResponse) response;

        Log.d("register", "onResponse()-------------getVerifyResponse==" + resp.status);
        final Intent intent = new Intent(activity, VerifyActivity.class);
        intent.putExtra("phoneNum", phoneNumber);
        activity.startActivityForResult(intent, 1);
    }
}
