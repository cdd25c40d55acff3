/*
 * Finishes its SuggestionActivity on click, the same as the back listener, so either view closes
 * the screen.
 */
package com.sohu.auto.buyauto.modules.more;

import android.view.View;

final class SuggestionCloseListener implements View.OnClickListener {
	final SuggestionActivity activity;

	SuggestionCloseListener(SuggestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
