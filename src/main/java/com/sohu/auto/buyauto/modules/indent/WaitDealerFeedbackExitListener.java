/*
 * Exit control handler for WaitDealerFeedbackAcitvity; like the close listener, it just calls
 * finish.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.View;

final class WaitDealerFeedbackExitListener implements View.OnClickListener {
	final WaitDealerFeedbackAcitvity activity;

	WaitDealerFeedbackExitListener(WaitDealerFeedbackAcitvity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
