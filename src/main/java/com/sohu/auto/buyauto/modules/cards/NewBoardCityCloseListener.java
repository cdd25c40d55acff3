/*
 * Closes the city picker without setting a result, so the caller gets the last result set,
 * RESULT_CANCELED by default.
 */
package com.sohu.auto.buyauto.modules.cards;

import android.view.View;

final class NewBoardCityCloseListener implements View.OnClickListener {

	final NewBoardCityActivity activity;

	NewBoardCityCloseListener(final NewBoardCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.finish();
	}

}
