/*
 * Timer task that posts message 2 to SeriesFragment's handler, which shows the error view on that
 * handler's thread.
 */
package com.sohu.auto.buyauto.modules.price.brand;

import java.util.TimerTask;

final class RefreshTask extends TimerTask {

	final SeriesFragment seriesFragment;

	RefreshTask(SeriesFragment seriesFragment) {
		this.seriesFragment = seriesFragment;
	}

	@Override
	public void run() {
		// 通知显示错误
		seriesFragment.handler.sendEmptyMessage(2);
	}
}
