/*
 * Success callback for the car detail request: it casts the response to TrimDetailResponse, hands
 * its detail to the activity, then posts code 0 for WaitDealerFeedbackHandler.
 */
package com.sohu.auto.buyauto.modules.indent;

import com.sohu.auto.buyauto.protocol.r.TrimDetailResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class WaitDealerFeedbackResponseCallback implements ResultListener {
	final WaitDealerFeedbackAcitvity activity;

	WaitDealerFeedbackResponseCallback(WaitDealerFeedbackAcitvity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onTaskEnd(Response response) {
		TrimDetailResponse resp = (TrimDetailResponse) response;
		// carDetail is set before code 0 is posted, so loadCarImage sees the new detail.
		activity.carDetail = resp.detail;
		activity.handler.sendEmptyMessage(0);
	}
}
