/*
 * Timer task that posts message 1 to the activity's handler; InitHandlerCallback then requests
 * startup data on the handler's thread instead of the timer thread.
 */
package com.sohu.auto.buyauto.modules.init;

import java.util.TimerTask;

/**
 * 图片延时任务
 */
final class InitDelayTask extends TimerTask {
	final InitActivity activity;

	/**
	 * 初始化
	 */
	InitDelayTask(final InitActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.handler.sendEmptyMessage(1);
	}
}
