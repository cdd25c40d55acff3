package com.sohu.auto.buyauto.modules;

import com.sohu.auto.buyauto.components.UpdateSkipListener;

/**
 * Skipping the update exits the app.
 */
class ExitConfirmListener implements UpdateSkipListener {

	SlidingHandlerCallback owner;

	ExitConfirmListener(SlidingHandlerCallback callback) {
		owner = callback;
	}
	
	@Override
	public void onSkipped() {
		owner.owner.exitApp();
	}
	
}
