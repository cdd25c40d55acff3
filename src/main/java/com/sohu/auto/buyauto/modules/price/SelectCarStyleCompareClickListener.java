/*
 * Click listener that starts the comparison screen with the same extras as the action variant: the
 * current model, its year groups, and allCountry set to 1.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;
import android.view.View;

final class SelectCarStyleCompareClickListener implements View.OnClickListener {
	final SelectCarStyleListActivity activity;
	SelectCarStyleCompareClickListener(SelectCarStyleListActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity.context, CarStyleCompareActivity.class);
		intent.putExtra("carModel", activity.carModel);
		intent.putExtra("carModelYears", activity.carModelYears);
		intent.putExtra("allCountry", 1);
		activity.context.startActivity(intent);
	}
}
