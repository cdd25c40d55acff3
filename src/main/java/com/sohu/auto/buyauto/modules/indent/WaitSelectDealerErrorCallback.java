/*
 * Error callback for the dealer list request: a non-null ErrorResponse is posted as message 2 with
 * its text, which WaitSelectDealerHandler toasts before hiding loading.
 */
package com.sohu.auto.buyauto.modules.indent;

import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;

final class WaitSelectDealerErrorCallback implements TaskCallback {
	final WaitSelectDealerActivity activity;

	WaitSelectDealerErrorCallback(WaitSelectDealerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onFinished(ErrorResponse response, RequestTask task) {
		if (response != null) {
			activity.handler.sendMessage(activity.handler.obtainMessage(2, response.getMessage()));
		}
	}
}
