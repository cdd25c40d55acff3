/*
 * Back button for the city-setting screen: a click just finishes CitySetActivity.
 */
package com.sohu.auto.buyauto.modules.more;

import android.view.View;

final class CitySetBackClickListener implements View.OnClickListener {
	final CitySetActivity activity;

	CitySetBackClickListener(CitySetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
