/*
 * Cancel action for MainSlidingActivity's exit dialog; onAction does nothing, so the app keeps
 * running.
 */
package com.sohu.auto.buyauto.modules;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

class NoOpBackPressAction extends ActivityAction {
	MainSlidingActivity owner;

	NoOpBackPressAction(MainSlidingActivity activity) {
		owner = activity;
	}

	@Override
	public void onAction() {
	}
}
