/*
 * Activity action that opens the style comparison screen with the current model and its year
 * groups as extras and allCountry set to 1, where the other list sends 0.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

final class SelectCarStyleCompareAction extends ActivityAction{
	final SelectCarStyleListActivity activity;
	SelectCarStyleCompareAction(SelectCarStyleListActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onAction() {
		Intent intent = new Intent();
		intent.setClass(activity.context, CarStyleCompareActivity.class);
		intent.putExtra("carModel", activity.carModel);
		intent.putExtra("carModelYears", activity.carModelYears);
		intent.putExtra("allCountry", 1);
		activity.context.startActivity(intent);
	}
}
