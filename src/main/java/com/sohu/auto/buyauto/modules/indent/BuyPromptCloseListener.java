/*
 * Closes BuyPromptActivity: a click on the attached view calls finish on it.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.View;

final class BuyPromptCloseListener implements View.OnClickListener {
	final BuyPromptActivity activity;

	BuyPromptCloseListener(BuyPromptActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
