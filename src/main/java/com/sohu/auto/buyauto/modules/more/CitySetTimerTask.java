/*
 * Runs on the Timer's thread and only sends message 0 to activity.handler, which does the view
 * work.
 */
package com.sohu.auto.buyauto.modules.more;

import java.util.TimerTask;

final class CitySetTimerTask extends TimerTask {
	final CitySetActivity activity;

	CitySetTimerTask(CitySetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.handler.sendEmptyMessage(0);
	}
}
