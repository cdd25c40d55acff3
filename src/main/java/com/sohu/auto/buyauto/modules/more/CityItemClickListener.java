/*
 * Handles a tap in the hot-city list by passing the tapped city's name and code, under keys "city"
 * and "code", to CityListActivity.returnLocatedCity.
 */
package com.sohu.auto.buyauto.modules.more;

import android.os.Bundle;
import android.view.View;

import com.sohu.auto.buyauto.entitys.City;
import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;

final class CityItemClickListener extends ItemClickListener {
	final CityListActivity activity;

	CityItemClickListener(CityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(View view, int position) {
		// position indexes activity.hotCities directly, so it must lie within that list.
		City hotCity = activity.hotCities.get(position);
		Bundle bundle = new Bundle();
		bundle.putString("city", hotCity.name);
		bundle.putString("code", hotCity.code);
		CityListActivity.returnLocatedCity(activity, bundle);
	}
}
