package com.sohu.auto.buyauto.modules.cards;

import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;

final class QuoteOrderErrorCallback implements TaskCallback {

	final QuoteOrderActivity activity;

	QuoteOrderErrorCallback(final QuoteOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFinished(ErrorResponse errorResponse, RequestTask requestTask) {
		// A null errorResponse posts nothing. The error code becomes obj of message 1 and is shown
		// as a toast, and message 0 then stops the key animation and hides the loading view.
		if (errorResponse != null) {
			this.activity.handler.sendMessage(this.activity.handler.obtainMessage(1, errorResponse.getCode()));
			this.activity.handler.sendEmptyMessage(0);
		}
	}

}
