/*
 * Timer task that posts message 0 to the activity handler, moving the detail display off the timer
 * thread.
 */
package com.sohu.auto.buyauto.modules.cards;

import java.util.TimerTask;

final class CardDetailLoadTask extends TimerTask {

	final CardDetailLoadCallback owner;

	CardDetailLoadTask(final CardDetailLoadCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.activity.handler.sendEmptyMessage(0);
	}

}
