/*
 * Forwards a request error to the activity's handler as message 1, with the error code as obj, and
 * the handler shows it as a toast. A null errorResponse posts nothing, and message 0 is never sent
 * from here.
 */
package com.sohu.auto.buyauto.modules.cards;

import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;

final class CardDetailErrorCallback implements TaskCallback {

	final CardDetailActivity activity;

	CardDetailErrorCallback(final CardDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFinished(final ErrorResponse errorResponse, final RequestTask requestTask) {
		if (errorResponse != null) {
			this.activity.handler.sendMessage(this.activity.handler.obtainMessage(1, errorResponse.getCode()));
		}
	}

}
