/*
 * Finishes the message activity when the bottom bar's cancel button is clicked.
 */
package com.sohu.auto.buyauto.modules.message;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final MessageActivity activity;

	FinishClickListener(MessageActivity messageActivity) {
		activity = messageActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
