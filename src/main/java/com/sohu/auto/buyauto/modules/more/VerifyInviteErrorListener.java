/*
 * Reports a failed invite request by posting empty message 1 to the activity's handler. A null
 * error posts nothing, so a finished request without an error produces no message here.
 */
package com.sohu.auto.buyauto.modules.more;

import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;

final class VerifyInviteErrorListener implements TaskCallback {
	final VerifyInviteActivity activity;

	VerifyInviteErrorListener(VerifyInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFinished(ErrorResponse error, RequestTask task) {
		if (error != null)
			this.activity.handler.sendEmptyMessage(1);
	}
}
