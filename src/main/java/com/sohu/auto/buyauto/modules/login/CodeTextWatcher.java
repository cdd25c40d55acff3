/*
 * Reacts to edits in the SMS code field. It shows the clear icon when the field is non-empty, and
 * allows submit only for a 6-character code with an 11-character phone.
 */
package com.sohu.auto.buyauto.modules.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class CodeTextWatcher implements TextWatcher {

	final BindPhoneActivity bindPhoneActivity;

	CodeTextWatcher(BindPhoneActivity bindPhoneActivity) {
		this.bindPhoneActivity = bindPhoneActivity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		if (bindPhoneActivity.smsCodeEditText.getText().toString().length() == 0) {
			bindPhoneActivity.smsCodeClearView.setVisibility(View.GONE);
		} else {
			bindPhoneActivity.smsCodeClearView.setVisibility(View.VISIBLE);
		}
		// Both fields are read from their views, not from s. With a full phone, code "12345" gives
		// 0 and the sixth character gives 1; PhoneTextWatcher repeats this check.
		if (bindPhoneActivity.smsCodeEditText.getText().toString().length() == 6
				&& bindPhoneActivity.phoneEditText.getText().toString().length() == 11) {
			bindPhoneActivity.updateSubmitButton(1);
		} else {
			bindPhoneActivity.updateSubmitButton(0);
		}
	}
}
