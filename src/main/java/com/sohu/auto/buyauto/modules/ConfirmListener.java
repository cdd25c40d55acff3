/*
 * Skip callback that MainHandlerCallback gives to the update check; when skipped, it exits through
 * that callback's activity.
 */
package com.sohu.auto.buyauto.modules;

import com.sohu.auto.buyauto.components.SkipCallback;

class ConfirmListener implements SkipCallback{

	MainHandlerCallback owner;

	ConfirmListener(MainHandlerCallback callback) {
		owner = callback;
	}
	
	@Override
	public void onSkipped() {
		owner.owner.exitApp();
	}
	
}
