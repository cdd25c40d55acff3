/*
 * Runs on the Timer thread after BackClickAction's 300 ms delay and only sends empty message 10 to
 * BindPhoneActivity's handler.
 */
package com.sohu.auto.buyauto.modules.login;

import java.util.TimerTask;

final class HideKeyboardTask extends TimerTask {

	final BackClickAction parent;

	HideKeyboardTask(BackClickAction backClickAction) {
		this.parent = backClickAction;
	}

	@Override
	public final void run() {
		parent.bindPhoneActivity.handler.sendEmptyMessage(10);
	}
}
