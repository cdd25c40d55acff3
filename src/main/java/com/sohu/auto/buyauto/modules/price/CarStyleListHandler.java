/*
 * Turns message codes from the style list callbacks into UI work. Code 200 shows the model-year
 * groups, 201 shows the empty view and 202 shows the error view.
 */
package com.sohu.auto.buyauto.modules.price;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class CarStyleListHandler implements Handler.Callback
{
	final SelectCarStyleListActivity activity;

	CarStyleListHandler(SelectCarStyleListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean handleMessage(Message msg)
	{
		switch (msg.what)
		{
		default:

			break;
		case 200:
			SelectCarStyleListActivity.showCarModelYears(activity);
			// The right title text is hidden only when there is exactly one year holding exactly
			// one style. Any other shape, such as one year with two styles, shows it.
			if ((activity.carModelYears.size() == 1)
					&& (activity.carModelYears.get(0).carModelDetails.size() == 1))
				activity.titleNavBar.setRightTextVisibility(View.GONE);
			else
				activity.titleNavBar.setRightTextVisibility(View.VISIBLE);

			break;
		case 201:
			// With no data, the right title text is hidden before the empty view is shown.
			activity.titleNavBar.setRightTextVisibility(View.GONE);
			SelectCarStyleListActivity.showEmptyView(activity);

			break;
		case 202:
			SelectCarStyleListActivity.showErrorView(activity);
		}

		// Returning false lets the Handler's own handleMessage run too. Other codes do nothing
		// here.
		return false;
	}
}
