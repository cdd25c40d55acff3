/*
 * Recomputes the button state after every edit of the phone input. An input of exactly 11
 * characters passes 1 to updateButtonState; any other length passes 0.
 */
package com.sohu.auto.buyauto.modules.more;

import android.text.Editable;
import android.text.TextWatcher;

final class SetTelTextWatcher implements TextWatcher {
	final SetTelActivity activity;

	SetTelTextWatcher(SetTelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Reads the field itself, so 10 characters give state 0 and the eleventh gives 1.
		String text = this.activity.telInput.getEditText().getText().toString();
		if (text.length() == 11)
			SetTelActivity.updateButtonState(activity, 1);
		else
			SetTelActivity.updateButtonState(activity, 0);
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
}
