/*
 * Completion callback for a quote request on one car-model detail. When the request ends with an
 * error, it sends the owner's handler message 12 carrying only that detail, so CarModelViewHandler
 * opens the model page with no dealers list.
 */
package com.sohu.auto.buyauto.modules.price.view;

import android.os.Bundle;
import android.os.Message;

import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

final class CarModelQuoteCallback implements TaskCallback {
	final CarModelView owner;
	private final CarModelDetail detail;

	CarModelQuoteCallback(CarModelView owner, CarModelDetail detail) {
		this.owner = owner;
		this.detail = detail;
	}

	@Override
	public final void onFinished(ErrorResponse error, RequestTask task) {
		// A null error means success, and then no message is sent from here.
		if (error != null) {
			Message msg = owner.handler.obtainMessage(12);
			Bundle bundle = new Bundle();
			bundle.putSerializable("carModelDetail", detail);
			msg.setData(bundle);
			owner.handler.sendMessage(msg);
		}
	}
}
