/*
 * Click listener that resets the popup's animation style to the platform default (-1), applies it
 * with update, then finishes the activity.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

final class SelectCarStyleCloseListener implements View.OnClickListener {
	final SelectCarStyleListActivity activity;
	SelectCarStyleCloseListener(SelectCarStyleListActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.popupWindow.setAnimationStyle(-1);
		activity.popupWindow.update();
		activity.finish();
	}
}
