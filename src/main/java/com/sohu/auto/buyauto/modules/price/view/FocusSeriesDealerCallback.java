/*
 * Completion callback for a dealer request from FocusSeriesNewChildView. On error it sends message
 * 12 with only the detail, so FocusSeriesHandler opens CarModelNewActivity with a null dealers
 * extra.
 */
package com.sohu.auto.buyauto.modules.price.view;

import android.os.Bundle;
import android.os.Message;

import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

final class FocusSeriesDealerCallback implements TaskCallback {
	final FocusSeriesNewChildView owner;
	private final CarModelDetail detail;

	FocusSeriesDealerCallback(FocusSeriesNewChildView owner, CarModelDetail detail) {
		this.owner = owner;
		this.detail = detail;
	}

	@Override
	public final void onFinished(ErrorResponse error, RequestTask task) {
		// A null error means success, and nothing is sent from here.
		if (error != null) {
			Message msg = owner.handler.obtainMessage(12);
			Bundle bundle = new Bundle();
			bundle.putSerializable("carModelDetail", detail);
			msg.setData(bundle);
			owner.handler.sendMessage(msg);
		}
	}
}
