package com.sohu.auto.buyauto.modules.cards;

import java.util.Timer;

import com.sohu.auto.buyauto.protocol.order.QuoteOrderResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class QuoteOrderLoadCallback implements ResultListener {

	final QuoteOrderActivity activity;

	QuoteOrderLoadCallback(final QuoteOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTaskEnd(final Response response) {
		final QuoteOrderResponse quoteOrderResponse = (QuoteOrderResponse) response;
		// Store the order before the delay, so the handler finds it when message 0 arrives.
		this.activity.order = quoteOrderResponse.quoteOrder;

		// For example, a reply after 600 ms is shown 900 ms later. A reply after 1500 ms or more
		// is shown at once.
		long elapsed = System.currentTimeMillis() - this.activity.startTime;

		// keep the loading animation visible for at least 1.5 seconds
		if (elapsed < 1500L) {
			Timer t = new Timer();
			// Each call starts a new Timer thread. The task only posts to the handler.
			t.schedule(new QuoteOrderLoadTask(this), 1500L - elapsed);
		} else {
			this.activity.handler.sendEmptyMessage(0);
		}
	}

}
