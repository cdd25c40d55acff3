/*
 * A timer task that posts message 10; the handler answers it by scrolling the license layout down
 * by its measured height plus 10 dp.
 */
package com.sohu.auto.buyauto.modules.indent;

import java.util.TimerTask;

final class SaleCarLicenseScrollTask extends TimerTask {
	final SaleCarLicenseDetailActivity activity;

	/** 
	 * @param activity
	 */
	SaleCarLicenseScrollTask(SaleCarLicenseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.sendEmptyMessage(10);
	}

}
