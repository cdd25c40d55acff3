/*
 * Click listener that finishes the held car base info activity, so any click on it closes that
 * screen.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

final class CarBaseInfoBackListener implements View.OnClickListener {
	final CarBaseInfoActivity activity;
	CarBaseInfoBackListener(CarBaseInfoActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
