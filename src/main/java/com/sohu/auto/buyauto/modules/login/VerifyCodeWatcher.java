/*
 * Text watcher that enables the verify screen's next button once the code field holds at least
 * four characters; only afterTextChanged does work.
 */
package com.sohu.auto.buyauto.modules.login;

import android.text.Editable;
import android.text.TextWatcher;

final class VerifyCodeWatcher implements TextWatcher {
	final VerifyActivity activity;

	VerifyCodeWatcher(final VerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(final Editable s) {
		// E.g. three characters disable the button and four or more enable it.
		if (activity.codeEditText.getText().length() < 4) {
			activity.nextButton.setEnabled(false);
		} else {
			activity.nextButton.setEnabled(true);
		}
	}

	@Override
	public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

	}

	@Override
	public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

	}

}
