/*
 * When sending a code fails, posts what 100010 with the server's message, which VerifyHandler
 * shows as a toast after dismissing loading; a null error posts nothing.
 */
package com.sohu.auto.buyauto.modules.login;

import android.os.Message;

import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;

final class VerifySendErrorListener implements TaskCallback {
	final VerifyActivity activity;

	VerifySendErrorListener(final VerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFinished(final ErrorResponse errorResponse, final RequestTask task) {
		if (errorResponse != null) {
			final Message msg = activity.handler.obtainMessage(100010, errorResponse.getMessage());
			activity.handler.sendMessage(msg);
		}
	}
}
