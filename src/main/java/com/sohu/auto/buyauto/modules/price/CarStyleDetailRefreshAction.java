/*
 * Refresh action that reloads the dealer list for the car model detail the style detail activity
 * currently holds.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

final class CarStyleDetailRefreshAction extends ActivityAction
{
	final SelectCarStyleDetailActivity activity;

	CarStyleDetailRefreshAction(SelectCarStyleDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onAction()
	{

		SelectCarStyleDetailActivity.reloadDealers(activity, activity.carModelDetail);
	}
}
