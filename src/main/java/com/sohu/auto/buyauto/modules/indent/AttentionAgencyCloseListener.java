/*
 * Closes the attention-agency screen: any click on the view this listener is attached to finishes
 * AttentionAgencyActivity.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.View;

final class AttentionAgencyCloseListener implements View.OnClickListener {
	final AttentionAgencyActivity activity;

	AttentionAgencyCloseListener(AttentionAgencyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
