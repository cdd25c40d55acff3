/*
 * Retry action for the BJ style detail screen. It runs the activity's whole detail load again.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

final class CarStyleDetailBJRetryAction extends ActivityAction
{
	final SelectCarStyleDetailBJActivity activity;

	CarStyleDetailBJRetryAction(SelectCarStyleDetailBJActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onAction()
	{
		activity.loadCarStyleDetail();
	}
}
