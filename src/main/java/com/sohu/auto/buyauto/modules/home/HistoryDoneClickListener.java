/*
 * Listener for the title button while deleteMode is false: sets deleteMode back to true and sends
 * message 1, so the title is redrawn with the other icon.
 */
package com.sohu.auto.buyauto.modules.home;

import android.view.View;

final class HistoryDoneClickListener implements View.OnClickListener {
	final HistoryActivity activity;

	HistoryDoneClickListener(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.deleteMode = true;
		this.activity.handler.sendEmptyMessage(1);
	}
}
