/*
 * Finishes the SuggestionActivity it holds when clicked, without setting any result for the
 * caller.
 */
package com.sohu.auto.buyauto.modules.more;

import android.view.View;

final class SuggestionBackListener implements View.OnClickListener {
	final SuggestionActivity activity;

	SuggestionBackListener(SuggestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
