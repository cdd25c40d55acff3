package com.sohu.auto.buyauto.modules;

import com.sohu.auto.buyauto.modules.base.action.ActivityAction;

/**
 * Cancelling on back press leaves the app running.
 */
class EmptyBackPressAction extends ActivityAction {
	MainActivity owner;

	EmptyBackPressAction(MainActivity activity) {
		owner = activity;
	}

	@Override
	public void execute() {
	}
}
