/*
 * Runs once on the startup scheduler thread ten seconds after onCreate. It posts message 4 for the
 * update check when checkUpdate is set. It then submits a cut-price message request with the city
 * code, the bound user id or "", and the saved messType.
 */
package com.sohu.auto.buyauto.modules;

import com.sohu.auto.buyauto.protocol.cutprice.CutPriceMessageRequest;
import com.sohu.auto.framework.network.RequestManager;

class StartupRunnable implements Runnable {

	MainSlidingActivity owner;
	StartupRunnable(MainSlidingActivity activity) {
		owner = activity;
	}

	public void run() {
		if (owner.checkUpdate) {
			owner.handler.sendEmptyMessage(4);
		}
		// Stays 0 until SlidingMessageTypeSaver stores 1.
		int messType = owner.prefs.getInt("messType", 0);

		String userId = "";

		if (owner.app.getBoundUser() != null) {
			userId = owner.app.getBoundUserId();
		}

		CutPriceMessageRequest request = new CutPriceMessageRequest(
				owner.app.cityCode, userId,
				messType);
		RequestManager.getInstance().submit(request,
				new SlidingMessageTypeSaver(owner), null, null);
	}
}
