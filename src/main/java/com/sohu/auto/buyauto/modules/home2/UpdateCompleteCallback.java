/*
 * Forwards the update check's finished signal to RightMenuFragment's updateHandler as message 0,
 * so the label reset runs on the handler's thread.
 */
package com.sohu.auto.buyauto.modules.home2;

import com.sohu.auto.buyauto.components.CheckCallback;

final class UpdateCompleteCallback implements CheckCallback {

	final RightMenuFragment owner;

	UpdateCompleteCallback(RightMenuFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onCheckFinished() {
		owner.updateHandler.sendEmptyMessage(0);
	}
}
