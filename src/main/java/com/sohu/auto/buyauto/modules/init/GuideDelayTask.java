/*
 * Timer task that posts message 2 to the activity's handler, so showing and scrolling the guide
 * runs on the handler's thread instead of the timer thread.
 */
package com.sohu.auto.buyauto.modules.init;

import java.util.TimerTask;

/**
 * 引导延时任务
 */
final class GuideDelayTask extends TimerTask {
	final InitActivity activity;

	/**
	 * 初始化
	 */
	GuideDelayTask(final InitActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.handler
				.sendEmptyMessage(2);
	}
}
