/*
 * Click listener that starts the comparison screen with the same extras as the action variant: the
 * current model, its year groups, and allCountry set to 0.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;
import android.view.View;

final class SelectCarStyleBJCompareListener implements View.OnClickListener {
	final SelectCarStyleListBJActivity activity;
	SelectCarStyleBJCompareListener(SelectCarStyleListBJActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity.context, CarStyleCompareActivity.class);
		intent.putExtra("carModel", activity.carModel);
		intent.putExtra("carModelYears", activity.carModelYears);
		intent.putExtra("allCountry", 0);
		activity.context.startActivity(intent);
	}
}
