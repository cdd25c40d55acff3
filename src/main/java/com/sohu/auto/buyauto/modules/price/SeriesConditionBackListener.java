/*
 * Click listener that finishes the held condition search activity, closing that screen.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

final class SeriesConditionBackListener implements View.OnClickListener {

	final SeriesConditionActivity activity;
	SeriesConditionBackListener(SeriesConditionActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
