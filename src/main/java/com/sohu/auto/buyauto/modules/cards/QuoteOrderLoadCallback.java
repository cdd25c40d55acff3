/*
 * Stores the quote order from the response on the activity and posts message 0 to its handler. The
 * post happens at once, or after whatever remains of minLoadDelayMs since startTime.
 */
package com.sohu.auto.buyauto.modules.cards;

import java.util.Timer;
import java.util.TimerTask;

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
		// The response must be a QuoteOrderResponse, or this cast throws ClassCastException.
		final QuoteOrderResponse quoteOrderResponse = (QuoteOrderResponse) response;
		this.activity.order = quoteOrderResponse.quoteOrder;

		long elapsed = System.currentTimeMillis() - this.activity.startTime;

		// keep the loading animation visible for at least 1.5 seconds
		if (elapsed < this.activity.minLoadDelayMs) {
			// The one-shot Timer cancels itself once its task has posted message 0.
			final Timer t = new Timer();
			// Example: a response at 600 ms with minLoadDelayMs 1500 schedules message 0 900 ms
			// later. At 1500 ms or more, it is sent directly.
			final TimerTask task = new QuoteOrderLoadTask(this);
			t.schedule(new TimerTask() {
				@Override
				public void run() {
					try {
						task.run();
					} finally {
						t.cancel();
					}
				}
			}, this.activity.minLoadDelayMs - elapsed);
		} else {
			this.activity.handler.sendEmptyMessage(0);
		}
	}

}
