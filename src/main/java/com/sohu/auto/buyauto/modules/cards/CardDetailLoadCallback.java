/*
 * Stores the card detail from the response on the activity, then posts message 0 so the detail is
 * shown. The post waits until at least minLoadDelayMs has passed since startTime.
 */
package com.sohu.auto.buyauto.modules.cards;

import java.util.Timer;
import java.util.TimerTask;

import com.sohu.auto.buyauto.protocol.order.CardDetailResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class CardDetailLoadCallback implements ResultListener {

	final CardDetailActivity activity;

	CardDetailLoadCallback(final CardDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTaskEnd(final Response response) {
		// The response must be a CardDetailResponse, or this cast throws ClassCastException.
		final CardDetailResponse cardDetailResponse = (CardDetailResponse) response;
		this.activity.cardDetail = cardDetailResponse.cardDetail;

		final long elapsed = System.currentTimeMillis() - this.activity.startTime;

		// keep the loading animation visible for at least 1.5 seconds
		if (elapsed < this.activity.minLoadDelayMs) {
			// Example: if minLoadDelayMs is 1500 and the response arrives after 400 ms, message 0
			// is posted 1100 ms later. Cancelling in finally ends the Timer thread after its
			// single run.
			final Timer t = new Timer();
			final TimerTask task = new CardDetailLoadTask(this);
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
