/*
 * Error callback for the car detail request on the dealer feedback screen: a non-null
 * ErrorResponse becomes message 1 carrying its text, which WaitDealerFeedbackHandler toasts before
 * hiding loading.
 */
package com.sohu.auto.buyauto.modules.indent;

import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;

final class WaitDealerFeedbackErrorCallback implements TaskCallback {
	final WaitDealerFeedbackAcitvity activity;

	WaitDealerFeedbackErrorCallback(WaitDealerFeedbackAcitvity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onFinished(ErrorResponse response, RequestTask entity) {
		if (response != null) {
			activity.handler.sendMessage(activity.handler.obtainMessage(1, response.getMessage()));
		}
	}
}
