/*
 * Activity action that opens the style comparison screen with the current model and its year
 * groups as extras and allCountry set to 0, where the other style list sends 1.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

final class SelectCarStyleBJCompareAction extends ActivityAction {
	final SelectCarStyleListBJActivity activity;
	SelectCarStyleBJCompareAction(SelectCarStyleListBJActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onAction() {
		Intent intent = new Intent();
		intent.setClass(activity.context, CarStyleCompareActivity.class);
		intent.putExtra("carModel", activity.carModel);
		intent.putExtra("carModelYears", activity.carModelYears);
		intent.putExtra("allCountry", 0);
		activity.context.startActivity(intent);
	}
}
