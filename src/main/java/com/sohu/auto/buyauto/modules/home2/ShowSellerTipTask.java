/*
 * Runs on LeftMenuFragment's Timer thread and hands off to sellerHandler, which shows the dealer
 * toast.
 */
package com.sohu.auto.buyauto.modules.home2;

import java.util.TimerTask;

final class ShowSellerTipTask extends TimerTask {

	final LeftMenuFragment fragment;

	ShowSellerTipTask(LeftMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.sellerHandler.sendEmptyMessage(0);
	}
}
