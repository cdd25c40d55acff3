/*
 * Reacts to edits in BindPhoneActivity's phone field. It toggles the clear icon and passes verify
 * state 1 at exactly 11 characters, 0 otherwise. It also updates the submit state with the same
 * 6-and-11 rule as CodeTextWatcher.
 */
package com.sohu.auto.buyauto.modules.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class PhoneTextWatcher implements TextWatcher {
	final BindPhoneActivity bindPhoneActivity;

	PhoneTextWatcher(BindPhoneActivity bindPhoneActivity) {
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
		if (bindPhoneActivity.phoneEditText.getText().toString().length() == 0) {
			bindPhoneActivity.phoneClearView.setVisibility(View.GONE);
		} else {
			bindPhoneActivity.phoneClearView.setVisibility(View.VISIBLE);
		}
		if (bindPhoneActivity.phoneEditText.getText().toString().length() == 11) {// 当手机号输入长度正确后
			// Any change that leaves 11 characters, even replacing one digit, restarts the
			// countdown and passes state 1 again; going to 10 or 12 characters passes 0.
			BindPhoneActivity.resetCountdown(bindPhoneActivity);
			BindPhoneActivity.setVerifyCodeState(bindPhoneActivity, 1);
		} else {
			BindPhoneActivity.setVerifyCodeState(bindPhoneActivity, 0);
		}
		if (bindPhoneActivity.smsCodeEditText.getText().toString().length() == 6
				&& bindPhoneActivity.phoneEditText.getText().toString().length() == 11) {
			bindPhoneActivity.updateSubmitButton(1);
		} else {
			bindPhoneActivity.updateSubmitButton(0);
		}
	}
}
