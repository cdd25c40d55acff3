/*
 * Reads orderCount from a VoucherCountResponse, treats a null or empty count as 0, and posts the
 * number as message 1 on the activity's refresh handler.
 */
package com.sohu.auto.buyauto.modules;

import android.text.TextUtils;

import com.sohu.auto.buyauto.protocol.order2.VoucherCountResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

class ProtocolResultHandler implements ResultListener{

	MainActivity owner;

	ProtocolResultHandler(MainActivity activity) {
		owner = activity;
	}
	@Override
	public void onTaskEnd(Response response) {
		VoucherCountResponse vResponse = (VoucherCountResponse) response;
		String count = vResponse.orderCount;
		int nums = 0;
		if (!TextUtils.isEmpty(count)) {
			// Text that is not a number throws NumberFormatException here, and no message is
			// posted.
			nums = Integer.parseInt(count);
		}
		owner.refreshHandler.sendMessage(owner.refreshHandler.obtainMessage(
				1, nums));
	}
	
}
