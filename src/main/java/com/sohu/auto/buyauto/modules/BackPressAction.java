/*
 * Activity action that exits the app through its MainActivity's exitApp when triggered.
 */
package com.sohu.auto.buyauto.modules;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

class BackPressAction extends ActivityAction {

	MainActivity owner;
	BackPressAction(MainActivity activity){
		owner = activity;
	}
	@Override
	public void onAction() {
		owner.exitApp();
	}
}
