/*
 * Back button for the help screen: a click just finishes HelpActivity.
 */
package com.sohu.auto.buyauto.modules.more;

import android.view.View;

final class HelpBackClickListener implements View.OnClickListener {
	final HelpActivity activity;

	HelpBackClickListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
