package com.sohu.auto.buyauto.modules;

import java.util.TimerTask;

class DelayedHandlerTask extends TimerTask {
	
	MainSlidingActivity owner;
	DelayedHandlerTask(MainSlidingActivity activity) {
		owner = activity;
	}

	/**
	 * Runs on the timer thread, and the handler calls owner.toggle().
	 */
	public void run() {
		owner.handler.sendEmptyMessage(0);
	}

}
