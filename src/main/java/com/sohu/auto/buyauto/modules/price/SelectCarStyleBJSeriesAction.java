/*
 * Activity action that reloads the year groups for the activity's current model through the
 * activity's static reload method.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

final class SelectCarStyleBJSeriesAction  extends ActivityAction {
	final SelectCarStyleListBJActivity activity;
	SelectCarStyleBJSeriesAction(SelectCarStyleListBJActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onAction() {
		SelectCarStyleListBJActivity.reloadCarModelYears(activity, activity.carModel);
	}

}
