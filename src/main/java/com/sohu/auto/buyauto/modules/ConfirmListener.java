package com.sohu.auto.buyauto.modules;

import com.sohu.auto.buyauto.components.UpdateSkipListener;

/**
 * Skipping the update exits the app.
 */
class ConfirmListener implements UpdateSkipListener{

	MainHandlerCallback owner;

	ConfirmListener(MainHandlerCallback callback) {
		owner = callback;
	}
	
	@Override
	public void onSkipped() {
		owner.owner.exitApp();
	}
	
}
