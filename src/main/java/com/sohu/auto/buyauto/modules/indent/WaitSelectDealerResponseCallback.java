/*
 * Success callback for the dealer list request: it casts the response to DealerListResponse,
 * stores its dealerList on the activity and posts code 1 for WaitSelectDealerHandler.
 */
package com.sohu.auto.buyauto.modules.indent;

import com.sohu.auto.buyauto.protocol.order2.DealerListResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class WaitSelectDealerResponseCallback implements ResultListener {
	final WaitSelectDealerActivity activity;

	WaitSelectDealerResponseCallback(WaitSelectDealerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onTaskEnd(Response response) {
		DealerListResponse resp = (DealerListResponse) response;
		// dealers is set before code 1 is posted, so showDealerList sees the new list.
		activity.dealers = resp.dealerList;
		activity.handler.sendEmptyMessage(1);
	}
}
