/*
 * Bid button handler on the dealer feedback screen: it builds a CarModelDetail whose tid is the
 * loaded car's carTypeId and opens CarBidOrderActivity with it under the extra CarModelDetail.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.modules.price.CarBidOrderActivity;

final class WaitDealerFeedbackBidListener implements View.OnClickListener {
	final WaitDealerFeedbackAcitvity activity;

	WaitDealerFeedbackBidListener(WaitDealerFeedbackAcitvity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		CarModelDetail carModel = new CarModelDetail();
		// carDetail is set by WaitDealerFeedbackResponseCallback, so the detail request must have
		// succeeded first.
		carModel.tid = activity.carDetail.carTypeId;
		intent.setClass(activity.context, CarBidOrderActivity.class);
		intent.putExtra("CarModelDetail", carModel);
		activity.startActivity(intent);
	}
}
