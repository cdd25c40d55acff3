/*
 * Timer task that posts message 2 to the activity's UI handler from the timer thread.
 */
package com.sohu.auto.buyauto.modules;

import java.util.TimerTask;

class SendMessageTask extends TimerTask {
	
	MainActivity owner;
	
	SendMessageTask(MainActivity activity) {
		owner = activity;
	}

	public void run() {
		owner.uiHandler.sendEmptyMessage(2);
	}
}
