/*
 * Each Timer tick posts what 10000; VerifyHandler then updates the countdown on its own thread,
 * not the Timer's.
 */
package com.sohu.auto.buyauto.modules.login;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {

	final VerifyActivity activity;

	CountdownTask(final VerifyActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.handler.sendEmptyMessage(10000);
	}

}
