/*
 * Receives the voucher-count response and turns its string counts into MoreActivity's integer
 * fields. It then adds the bound user's message count and sends message 3 so the count views
 * refresh.
 */
package com.sohu.auto.buyauto.modules.more;

import android.text.TextUtils;

import com.sohu.auto.buyauto.data.CutPriceObjectHelper;
import com.sohu.auto.buyauto.protocol.order2.VoucherCountResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class MoreResponseListener implements ResultListener {
	final MoreActivity activity;

	MoreResponseListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTaskEnd(Response response) {
		VoucherCountResponse voucherCountResponse = (VoucherCountResponse) response;
		// All three counts are reset first, so an empty or null field yields 0 rather than a stale
		// value.
		this.activity.privilegeCount = 0;
		this.activity.orderCount = 0;
		this.activity.saleCarLicenseCount = 0;

		String voucherCountString = voucherCountResponse.voucherCount;
		String orderCountString = voucherCountResponse.orderCount;
		String saleCarLicenseCountString = voucherCountResponse.bargainVoucherCount;
		if (!TextUtils.isEmpty(voucherCountString)) {
			// Non-empty strings must be numeric: "5" gives 5, while "5a" makes Integer.parseInt
			// throw NumberFormatException.
			activity.privilegeCount = Integer.parseInt(voucherCountString);
		}
		if (!TextUtils.isEmpty(orderCountString)) {
			activity.orderCount = Integer.parseInt(orderCountString);
		}
		if (!TextUtils.isEmpty(saleCarLicenseCountString)) {
			activity.saleCarLicenseCount = Integer
					.parseInt(saleCarLicenseCountString);
		}

		activity.messageCount = 0;
		// Without a bound user the message count stays 0.
		if (activity.app.getBoundUser() != null) {
			// 消息数量
			activity.messageCount = CutPriceObjectHelper.getInstance(
					activity.context).countMessages(activity.app.getBoundUserId());
		}

		activity.handler.sendEmptyMessage(3);
	}
}
