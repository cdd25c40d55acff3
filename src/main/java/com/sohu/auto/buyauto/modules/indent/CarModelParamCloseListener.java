/*
 * Click listener that finishes CarModelParamIndexActivity, closing the car model parameter index
 * screen.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.View;

final class CarModelParamCloseListener implements View.OnClickListener {
	final CarModelParamIndexActivity activity;

	CarModelParamCloseListener(CarModelParamIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
