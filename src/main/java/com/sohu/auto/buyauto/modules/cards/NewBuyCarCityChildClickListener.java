/*
 * Handles a tap on a city row by making that city the current one. It saves the name and code in
 * prefs under mCityName and mCityCode and sets them on the app. It then returns the name under
 * "city" as an OK result and closes the picker.
 */
package com.sohu.auto.buyauto.modules.cards;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ExpandableListView;

import com.sohu.auto.buyauto.entitys.BuyCity;

final class NewBuyCarCityChildClickListener implements ExpandableListView.OnChildClickListener {

	final NewBuyCarCityActivity activity;

	NewBuyCarCityChildClickListener(final NewBuyCarCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onChildClick(final ExpandableListView parent, final View v, final int groupPosition,
			final int childPosition, final long id) {
		// The positions index app.charCities directly. The list must be bound from that same
		// data.
		BuyCity buycity = activity.app.charCities.get(groupPosition).buyCities.get(childPosition);

		SharedPreferences.Editor prefsEditor = activity.prefs.edit();
		prefsEditor.putString("mCityName", buycity.cityName);
		prefsEditor.putString("mCityCode", buycity.cityCode);
		// commit writes synchronously, so the chosen city is stored before setResult and finish
		// run.
		prefsEditor.commit();
		activity.app.setCityCode(buycity.cityCode);
		activity.app.cityName = buycity.cityName;

		Intent intent = new Intent();
		intent.putExtra("city", buycity.cityName);
		activity.setResult(Activity.RESULT_OK, intent);

		activity.finish();
		return false;
	}

}
