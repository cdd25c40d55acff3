/*
 * Refresh action that reloads the model-year list for the car model the style list activity
 * currently holds.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

final class CarStyleListRefreshAction extends ActivityAction
{
	final SelectCarStyleListActivity activity;

	CarStyleListRefreshAction(SelectCarStyleListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onAction()
	{

		SelectCarStyleListActivity.reloadCarModelYears(activity, activity.carModel);
	}
}
