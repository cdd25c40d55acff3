/*
 * Completion callback for a quote request from FocusSeriesNewChildView. On error it sends message
 * 1 with only the detail, so FocusSeriesHandler sees no quotes and falls back to
 * openCarModelDetail.
 */
package com.sohu.auto.buyauto.modules.price.view;

import android.os.Bundle;
import android.os.Message;

import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

final class FocusSeriesCallback implements TaskCallback {
	final FocusSeriesNewChildView owner;
	private final CarModelDetail detail;

	FocusSeriesCallback(FocusSeriesNewChildView owner, CarModelDetail detail) {
		this.owner = owner;
		this.detail = detail;
	}

	@Override
	public final void onFinished(ErrorResponse error, RequestTask task) {
		// When error is null, nothing is sent from here.
		if (error != null) {
			Message msg = owner.handler.obtainMessage(1);
			Bundle bundle = new Bundle();
			bundle.putSerializable("carModelDetail", detail);
			msg.setData(bundle);
			owner.handler.sendMessage(msg);
		}
	}
}
