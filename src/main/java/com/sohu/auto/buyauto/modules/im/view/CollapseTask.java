/*
 * A timer task that, when it fires, sends message 0 to the view's collapseHandler so the collapse
 * finishes on that handler's thread, not the timer's.
 */
package com.sohu.auto.buyauto.modules.im.view;

import java.util.TimerTask;

final class CollapseTask extends TimerTask {
	final QuoteModelPublicView view;

	CollapseTask(QuoteModelPublicView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.collapseHandler.sendEmptyMessage(0);
	}
}
