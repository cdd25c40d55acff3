/*
 * Listener for the title button while deleteMode is true: clears deleteMode and sends message 0,
 * so setupTitleBar swaps in the complete icon.
 */
package com.sohu.auto.buyauto.modules.home;

import android.view.View;

final class HistoryEditClickListener implements View.OnClickListener {
	final HistoryActivity activity;

	HistoryEditClickListener(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.deleteMode = false;
		this.activity.handler.sendEmptyMessage(0);
	}
}
