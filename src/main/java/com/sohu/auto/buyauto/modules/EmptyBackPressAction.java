/*
 * Activity action with an empty onAction; it keeps a MainActivity reference but starts no work.
 */
package com.sohu.auto.buyauto.modules;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

class EmptyBackPressAction extends ActivityAction {
	MainActivity owner;

	EmptyBackPressAction(MainActivity activity) {
		owner = activity;
	}

	@Override
	public void onAction() {
	}
}
