/*
 * Handles a tap on a city row. It reads the BuyCity at the tapped group and child positions,
 * returns that city's name and code as an OK result under "name" and "code", and closes the
 * picker.
 */
package com.sohu.auto.buyauto.modules.cards;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.sohu.auto.buyauto.entitys.BuyCity;

final class NewBoardCityChildClickListener implements ExpandableListView.OnChildClickListener {

	final NewBoardCityActivity activity;

	NewBoardCityChildClickListener(final NewBoardCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onChildClick(final ExpandableListView parent, final View v, final int groupPosition,
			final int childPosition, final long id) {
		// The positions index app.charCities directly. The list must therefore be bound from
		// that same data and order.
		final BuyCity buycity = activity.app.charCities.get(groupPosition).buyCities.get(childPosition);

		Intent intent = new Intent();
		intent.putExtra("name", buycity.cityName);
		intent.putExtra("code", buycity.cityCode);
		activity.setResult(Activity.RESULT_OK, intent);

		activity.finish();
		// Returning false reports the click to the ExpandableListView as unhandled, and the
		// activity is already finishing.
		return false;
	}

}
