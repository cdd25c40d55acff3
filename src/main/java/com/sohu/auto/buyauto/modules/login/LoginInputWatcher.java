/*
 * Enables the login button unless both the name and password fields are empty. One filled field is
 * enough, and LoginClickListener reports what is still missing.
 */
package com.sohu.auto.buyauto.modules.login;

import android.text.Editable;
import android.text.TextWatcher;

final class LoginInputWatcher implements TextWatcher {
	final LoginActivity loginActivity;

	LoginInputWatcher(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;

	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Runs after each edit of a watched field and reads both fields from their views, not from
		// s.
		if ((this.loginActivity.userNameEditText.getText().length() == 0)
				&& (this.loginActivity.passwordEditText.getText().length() == 0))
			this.loginActivity.loginButton.setEnabled(false);
		else
			this.loginActivity.loginButton.setEnabled(true);
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
