/*
 * Activity action that exits through MainSlidingActivity's exitApp; that activity uses it as the
 * OK button of its back-key confirm dialog.
 */
package com.sohu.auto.buyauto.modules;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

class ExitBackPressAction extends ActivityAction {
	MainSlidingActivity owner;

	ExitBackPressAction(MainSlidingActivity activity) {
		owner = activity;
	}

	@Override
	public void onAction() {
		owner.exitApp();
	}
}
