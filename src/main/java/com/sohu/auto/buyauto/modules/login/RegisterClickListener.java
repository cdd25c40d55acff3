/*
 * Logs the register analytics event and opens RegisterActivity for a result with request code 1,
 * the same code RegisterDialogClickListener uses.
 */
package com.sohu.auto.buyauto.modules.login;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class RegisterClickListener implements View.OnClickListener {

	final LoginActivity loginActivity;

	RegisterClickListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public final void onClick(View view) {
		MobclickAgent.onEvent(this.loginActivity.context, "B_Register", "button");
		Intent intent = new Intent(this.loginActivity, RegisterActivity.class);
		this.loginActivity.startActivityForResult(intent, 1);
	}
}
