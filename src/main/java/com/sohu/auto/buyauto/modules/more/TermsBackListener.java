/*
 * Finishes the TermsOfServiceActivity it holds when clicked, without setting any result for the
 * caller.
 */
package com.sohu.auto.buyauto.modules.more;

import android.view.View;

final class TermsBackListener implements View.OnClickListener {
	final TermsOfServiceActivity activity;

	TermsBackListener(TermsOfServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
