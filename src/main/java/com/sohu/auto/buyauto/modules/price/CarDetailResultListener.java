/*
 * Receives a trim-detail response and stores its CarDetail in the compare activity's left or right
 * field, chosen by the slot given at construction. Slot 1 then posts message 5 and slot 2 posts
 * message 6 to the activity's handler.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.entitys.CarDetail;
import com.sohu.auto.buyauto.protocol.r.TrimDetailResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class CarDetailResultListener implements ResultListener {
	
	final CarStyleCompareActivity activity;
	private final int slot;
	
	CarDetailResultListener(CarStyleCompareActivity activity, final int slot) {
		this.activity = activity;
		this.slot = slot;
	}

	@Override
	public final void onTaskEnd(Response response) {
		CarDetail carDetail = ((TrimDetailResponse) response).detail;
		// Any slot value other than 1 or 2 stores nothing and sends no message.
		if (this.slot == 1) {
			this.activity.leftCarDetail = carDetail;
			this.activity.handler.sendEmptyMessage(5);
		}
		if (this.slot == 2) {
			this.activity.rightCarDetail = carDetail;
			this.activity.handler.sendEmptyMessage(6);
		}
	}
}
