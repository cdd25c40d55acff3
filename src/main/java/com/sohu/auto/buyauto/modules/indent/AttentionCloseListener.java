/*
 * Closes AttentionActivity: each click on the attached view calls finish on that activity.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.View;

final class AttentionCloseListener implements View.OnClickListener {
	final AttentionActivity activity;

	AttentionCloseListener(AttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
