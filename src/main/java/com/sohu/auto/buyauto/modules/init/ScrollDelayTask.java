/*
 * Timer task that, once its delay ends, restores the saved login and opens the main screen by
 * calling the activity from the timer thread.
 */
package com.sohu.auto.buyauto.modules.init;

import java.util.TimerTask;

/**
 * 滚动延时的任务
 */
final class ScrollDelayTask extends TimerTask {
	final InitActivity activity;

	/**
	 * 初始化
	 */
	ScrollDelayTask(final InitActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.restoreLoginAndGoToMain();
	}
}
