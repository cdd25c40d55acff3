/*
 * Closes the buy car city picker without setting a result, which leaves the stored city and the
 * app's city unchanged.
 */
package com.sohu.auto.buyauto.modules.cards;

import android.view.View;

final class NewBuyCarCityCloseListener implements View.OnClickListener {

	final NewBuyCarCityActivity activity;

	NewBuyCarCityCloseListener(final NewBuyCarCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.finish();
	}

}
