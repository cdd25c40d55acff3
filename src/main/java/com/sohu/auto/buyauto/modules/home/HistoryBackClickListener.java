/*
 * Closes the history screen; HistoryActivity attaches it to the bottom bar's cancel button on
 * every loadHistory.
 */
package com.sohu.auto.buyauto.modules.home;

import android.view.View;

final class HistoryBackClickListener implements View.OnClickListener {
	final HistoryActivity activity;

	HistoryBackClickListener(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
