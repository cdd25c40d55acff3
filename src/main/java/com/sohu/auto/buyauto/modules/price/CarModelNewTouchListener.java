/*
 * Lets a touch through to the page only when the activity's viewFlow is idle, and consumes it
 * while the flow is scrolling.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.MotionEvent;
import android.view.View;

final class CarModelNewTouchListener implements View.OnTouchListener {
	final CarModelNewActivity activity;

	CarModelNewTouchListener(CarModelNewActivity carModelNewActivity) {
		this.activity = carModelNewActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// True means "consumed", so taps on this view are ignored during a scroll.
		return activity.viewFlow.isScrolling();

	}
}
