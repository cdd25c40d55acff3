/*
 * Back button for MoreActivity: a click just finishes the activity.
 */
package com.sohu.auto.buyauto.modules.more;

import android.view.View;

final class MoreBackClickListener implements View.OnClickListener {
	final MoreActivity activity;

	MoreBackClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
