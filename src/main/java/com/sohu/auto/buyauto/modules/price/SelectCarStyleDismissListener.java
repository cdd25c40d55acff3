/*
 * Click listener that dismisses the activity's popup when one exists; with no popup the click does
 * nothing and the activity stays open.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

final class SelectCarStyleDismissListener implements View.OnClickListener {
	final SelectCarStyleListActivity activity;
	SelectCarStyleDismissListener(SelectCarStyleListActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (activity.popupWindow != null)
		{
			activity.popupWindow.dismiss();
		}
		
	}
}
