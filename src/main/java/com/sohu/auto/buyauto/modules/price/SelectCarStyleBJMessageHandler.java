/*
 * Handler callback for the style list: 200 renders the year groups, 201 hides the title bar's
 * right text and shows the empty view, 202 shows the error view. It returns false for every code.
 */
package com.sohu.auto.buyauto.modules.price;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class SelectCarStyleBJMessageHandler implements Handler.Callback {
	final SelectCarStyleListBJActivity activity;
	SelectCarStyleBJMessageHandler(SelectCarStyleListBJActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 200:
			SelectCarStyleListBJActivity.showCarModelYears(activity);
			// The right text is hidden only for exactly one year holding one style; e.g. one group
			// of two styles keeps it visible.
			if (activity.carModelYears.size() == 1
					&& activity.carModelYears.get(0).carModelDetails.size() == 1) {
				activity.titleNavBar.setRightTextVisibility(View.GONE);
			} else
				activity.titleNavBar.setRightTextVisibility(View.VISIBLE);
			break;
		case 201:
			activity.titleNavBar.setRightTextVisibility(View.GONE);
			SelectCarStyleListBJActivity.showEmptyView(activity);
			break;
		case 202:
			SelectCarStyleListBJActivity.showErrorView(activity);
			break;
		default:
			break;
		}
		return false;
	}
}
