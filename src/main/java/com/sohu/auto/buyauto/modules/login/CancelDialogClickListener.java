/*
 * Cancel-button listener for the not-registered dialog built in LoginHandlerCallback; a click runs
 * no code of its own.
 */
package com.sohu.auto.buyauto.modules.login;

import android.view.View;

final class CancelDialogClickListener implements View.OnClickListener {
	final LoginHandlerCallback loginHandlerCallback;

	CancelDialogClickListener(LoginHandlerCallback loginHandlerCallback) {
		this.loginHandlerCallback = loginHandlerCallback;
	}

	@Override
	public final void onClick(View v) {
	}
}
