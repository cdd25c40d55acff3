/*
 * Posts message 12 through the listener's activity handler, which sets the scroll button icon to
 * the down arrow on the handler's thread.
 */
package com.sohu.auto.buyauto.modules.indent;

import java.util.TimerTask;

final class ScrollArrowDownTask extends TimerTask {
	final SaleCarLicenseScrollClickListener listener;

	/**
	 * 构造器
	 * 
	 * @param listener
	 *            SaleCarLicenseScrollClickListener
	 */
	ScrollArrowDownTask(SaleCarLicenseScrollClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.handler
				.sendEmptyMessage(12);
	}
}
