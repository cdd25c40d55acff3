/*
 * Click listener whose handler does nothing, so a view it is set on takes clicks with no action.
 */
package com.sohu.auto.buyauto.modules.cards;

import android.view.View;

final class CardDetailEmptyClickListener implements View.OnClickListener {

	final CardDetailActivity activity;

	CardDetailEmptyClickListener(final CardDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// do nothing
	}

}
