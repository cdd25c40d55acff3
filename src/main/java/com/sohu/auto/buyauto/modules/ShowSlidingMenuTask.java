package com.sohu.auto.buyauto.modules;

import java.util.TimerTask;

/**
 * Timer task: with no loaded areas it calls requestTimeValid, and otherwise it posts message 1 to
 * the UI handler.
 */
class ShowSlidingMenuTask extends TimerTask {

	MainActivity owner;
	ShowSlidingMenuTask(MainActivity activity) {
		owner = activity;
	}

	@Override
	public void run() {
				if (owner.app.areas == null || owner.app.areas.size() == 0) {
					owner.requestTimeValid();
				} else {
					owner.uiHandler.sendEmptyMessage(1);
				}
	}
}
