/*
 * Closes the car style compare screen by finishing its activity when the ActivityAction fires
 * onAction.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

final class CarStyleCompareCloseListener extends ActivityAction {
	
	final CarStyleCompareActivity activity;
	
	CarStyleCompareCloseListener(CarStyleCompareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAction() {
		this.activity.finish();
	}
}
