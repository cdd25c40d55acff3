/*
 * When the code check succeeds, logs and posts what 100012, so VerifyHandler cancels the countdown
 * timer and opens SetPasswordActivity with the phone number and code.
 */
package com.sohu.auto.buyauto.modules.login;

import android.os.Message;
import android.util.Log;

import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class VerifyResponseListener implements ResultListener {

	final VerifyActivity activity;

	VerifyResponseListener(final VerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTaskEnd(final Response response) {
		Log.d("verify", "onResponse----------------------------");
		Message msg = activity.handler.obtainMessage(100012);
		activity.handler.sendMessage(msg);
	}
}
