/*
 * Click listener that finishes the held series activity, closing that screen.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

final class SeriesBackListener implements View.OnClickListener {
	final SeriesActivity activity;
	SeriesBackListener(SeriesActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
