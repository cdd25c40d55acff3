/*
 * Click listener for SelectCarBJActivity that dismisses its popup window. When popupWindow is
 * null, the click does nothing.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

final class CarStyleDetailDismissClickListener implements View.OnClickListener
{
	final SelectCarBJActivity activity;

	CarStyleDetailDismissClickListener(SelectCarBJActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		if (this.activity.popupWindow != null)
		{
			this.activity.popupWindow.dismiss();
		}
	}
}
