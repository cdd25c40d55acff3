/*
 * Back button for the city list: a click just finishes CityListActivity.
 */
package com.sohu.auto.buyauto.modules.more;

import android.view.View;

final class CityListBackClickListener implements View.OnClickListener {
	final CityListActivity activity;

	CityListBackClickListener(CityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
