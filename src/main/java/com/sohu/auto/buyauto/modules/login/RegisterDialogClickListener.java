/*
 * OK-button listener of the not-registered dialog; it reaches LoginActivity through the handler
 * callback and opens RegisterActivity with request code 1, like RegisterClickListener.
 */
package com.sohu.auto.buyauto.modules.login;

import android.content.Intent;
import android.view.View;

final class RegisterDialogClickListener implements View.OnClickListener {
	final LoginHandlerCallback loginHandlerCallback;

	RegisterDialogClickListener(LoginHandlerCallback loginHandlerCallback) {
		this.loginHandlerCallback = loginHandlerCallback;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(loginHandlerCallback.loginActivity, RegisterActivity.class);
		loginHandlerCallback.loginActivity.startActivityForResult(intent, 1);
	}
}
