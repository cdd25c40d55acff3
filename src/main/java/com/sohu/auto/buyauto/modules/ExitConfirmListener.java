/*
 * Skip callback that SlidingHandlerCallback gives to the update check on message 4; when skipped,
 * it exits the app through the sliding activity.
 */
package com.sohu.auto.buyauto.modules;

import com.sohu.auto.buyauto.components.SkipCallback;

class ExitConfirmListener implements SkipCallback {

	SlidingHandlerCallback owner;

	ExitConfirmListener(SlidingHandlerCallback callback) {
		owner = callback;
	}
	
	@Override
	public void onSkipped() {
		owner.owner.exitApp();
	}
	
}
