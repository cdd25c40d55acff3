/*
 * Timer task that posts message 0 to the activity handler, so the order is shown on the handler's
 * thread rather than the timer's.
 */
package com.sohu.auto.buyauto.modules.cards;

import java.util.TimerTask;

final class QuoteOrderLoadTask extends TimerTask {

	final QuoteOrderLoadCallback owner;

	QuoteOrderLoadTask(final QuoteOrderLoadCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.activity.handler.sendEmptyMessage(0);
	}

}
