/*
 * Finishes WaitSelectDealerActivity whenever the view carrying this listener is clicked, closing
 * the dealer selection screen.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.View;

final class WaitSelectDealerCloseListener implements View.OnClickListener {
	final WaitSelectDealerActivity activity;

	WaitSelectDealerCloseListener(WaitSelectDealerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
