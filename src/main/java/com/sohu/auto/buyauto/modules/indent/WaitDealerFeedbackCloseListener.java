/*
 * Click listener that finishes WaitDealerFeedbackAcitvity, closing the dealer feedback screen.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.View;

final class WaitDealerFeedbackCloseListener implements View.OnClickListener {
	final WaitDealerFeedbackAcitvity activity;

	WaitDealerFeedbackCloseListener(WaitDealerFeedbackAcitvity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
