/*
 * Success callback for the car detail request on the dealer selection screen: it takes logoUrl
 * from the response's detail and posts it as message 0, which WaitSelectDealerHandler loads into
 * picImageView.
 */
package com.sohu.auto.buyauto.modules.indent;

import com.sohu.auto.buyauto.entitys.CarDetail;
import com.sohu.auto.buyauto.protocol.r.TrimDetailResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class WaitSelectDealerLogoCallback implements ResultListener {
	final WaitSelectDealerActivity activity;

	WaitSelectDealerLogoCallback(WaitSelectDealerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onTaskEnd(Response response) {
		TrimDetailResponse carResp = (TrimDetailResponse) response;
		CarDetail detail = carResp.detail;
		activity.handler.sendMessage(activity.handler.obtainMessage(0, detail.logoUrl));
	}
}
