/*
 * Starts CarContrastListActivity for a result under request code 7, so the result it returns is
 * delivered back to the car style list activity.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;
import com.sohu.auto.buyauto.modules.contrast.CarContrastListActivity;

final class CarStyleListContrastListener extends ActivityAction {

	final CarStyleListActivity activity;
	
	CarStyleListContrastListener(CarStyleListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAction() {
		this.activity.startActivityForResult(new Intent(this.activity,
				CarContrastListActivity.class),
				7);
	}

}
