/*
 * Handles a failed set-password session request: code 102 clears the user id and token in
 * RequestManager and posts what 10004, while any other code posts what 0 so the message is shown
 * as a toast.
 */
package com.sohu.auto.buyauto.modules.login;

import android.os.Message;

import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;

final class SetPasswordSessionErrorListener implements TaskCallback {
	final SetPasswordActivity activity;

	SetPasswordSessionErrorListener(final SetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFinished(final ErrorResponse errorResponse, final RequestTask task) {
		// A null error posts nothing and leaves the RequestManager session as it was.
		if (errorResponse != null) {
	    	if (errorResponse.getCode() == 102) {
	    		RequestManager.getInstance().setUserId(null);
	    		RequestManager.getInstance().setToken(null);
	    		final Message msg = activity.handler.obtainMessage(10004);
				activity.handler.sendMessage(msg);
	    	} else {
				final Message msg = activity.handler.obtainMessage(0, errorResponse
								.getMessage());
				activity.handler.sendMessage(msg);
			}
		}
	}
}
