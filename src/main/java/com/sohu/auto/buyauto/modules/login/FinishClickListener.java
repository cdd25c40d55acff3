/*
 * Closes LoginActivity on click, setting no result and making no checks before finishing.
 */
package com.sohu.auto.buyauto.modules.login;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

	final LoginActivity loginActivity;

	FinishClickListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public final void onClick(View view) {
		this.loginActivity.finish();
	}
}
