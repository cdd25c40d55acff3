/*
 * Finishes the overdue card list when clicked. It sets no result and starts no other screen.
 */
package com.sohu.auto.buyauto.modules.cards;

import android.view.View;

final class OverdueCardCloseListener implements View.OnClickListener {

	final OverdueCardListActivity activity;

	OverdueCardCloseListener(final OverdueCardListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		this.activity.finish();
	}

}
