/*
 * Runs when the call is confirmed. It passes the car's phone to ToastUtil.callPhone, then submits
 * a QuoteRequest carrying the dealer, trim, model and brand ids plus both user ids.
 */
package com.sohu.auto.buyauto.modules.bargain.adapter;

import android.view.View;

import com.sohu.auto.buyauto.entitys.RankSaleCar;
import com.sohu.auto.buyauto.protocol.q.QuoteRequest;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.framework.network.RequestManager;

final class DialogConfirmListener implements View.OnClickListener {
	private final RankSaleCar car;
	final RankSaleCarAdapter adapter;
	
	DialogConfirmListener(RankSaleCarAdapter adapter, RankSaleCar car) {
		this.adapter = adapter;
		this.car = car;
	}

	@Override
	public final void onClick(View v) {
		ToastUtil.callPhone(adapter.context, car.phone);
		String userId = adapter.app.getBoundUserId();
		String xpUid = RequestManager.getInstance().getUserId();
		// The request carries the car's full phone text, not the shortened form shown in the row.
		QuoteRequest request = new QuoteRequest(car.dealerId, userId, car.phone,
				xpUid, car.trimmid, car.modelId, car.brandId, "", "4");
		RequestManager.getInstance().submit(request, null, null);
	}
}
