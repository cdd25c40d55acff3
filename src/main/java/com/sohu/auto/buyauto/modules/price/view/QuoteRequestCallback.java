/*
 * On a failed quote request, clears owner.quotes and sends the owner's handler message 1; a
 * successful request sends nothing from here.
 */
package com.sohu.auto.buyauto.modules.price.view;

import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

final class QuoteRequestCallback implements TaskCallback {
	final QuotePriceListView owner;

	QuoteRequestCallback(QuotePriceListView owner) {
		this.owner = owner;
	}

	@Override
	public final void onFinished(ErrorResponse error, RequestTask task) {
		if (error != null) {
			owner.quotes = null;
			owner.handler.sendEmptyMessage(1);
		}
	}
}
