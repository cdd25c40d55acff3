/*
 * Uses a CustomAsyncTask as a relay. doInBackground only records the view and mode it was given.
 * onPostExecute then selects page 0 or 1 in CarModelNewActivity according to that mode.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

import com.sohu.auto.buyauto.task.CustomAsyncTask;

final class CarModelNewUpdateTask extends CustomAsyncTask<Object, Object, Object> {
	final CarModelNewActivity activity;

	private int mode;
	private View view;

	private CarModelNewUpdateTask(CarModelNewActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; it only selects this constructor.
	 */
	CarModelNewUpdateTask(CarModelNewActivity activity, byte dummy) {
		this(activity);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// execute must be called with a View first and an Integer mode second, or these casts
		// throw.
		view = (View) params[0];
		mode = (Integer) params[1];
		return view;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);

		// Only modes 0 and 1 act; any other value leaves the activity untouched.
		switch (mode) {

		case 0:
			CarModelNewActivity.onPageSelected(activity, 0);
			break;
		case 1:
			CarModelNewActivity.onPageSelected(activity, 1);
			break;
		default:
			break;
		}
	}
}
