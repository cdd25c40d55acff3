/*
 * Validates the login form when the login button is tapped, then either reports the first problem
 * found or starts the login. Each failed check posts what 0 with a string resource to
 * LoginActivity's handler. LoginHandlerCallback shows what 0 as a toast after dismissing loading.
 */
package com.sohu.auto.buyauto.modules.login;

import android.os.Message;
import android.view.View;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

final class LoginClickListener implements View.OnClickListener {

	final LoginActivity loginActivity;

	LoginClickListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public final void onClick(View view) {
		MobclickAgent.onEvent(this.loginActivity.context, "B_Login", "button");
		this.loginActivity.userName = this.loginActivity.userNameEditText.getText().toString();
		this.loginActivity.password = this.loginActivity.passwordEditText.getText().toString();

		// Checks run in a fixed order and stop at the first failure: both fields empty, no name,
		// name too short, name not a phone number, no password, password under 6 characters.
		if ((this.loginActivity.userName.length() == 0) && (this.loginActivity.password.length() == 0)) {
			Message msg = this.loginActivity.handler.obtainMessage(0, loginActivity.getStringRes(R.string.login_no_input));
			this.loginActivity.handler.sendMessage(msg);
		} else if (this.loginActivity.userName.equals("")) {
			Message msg = this.loginActivity.handler.obtainMessage(0, loginActivity.getStringRes(R.string.login_no_username));
			this.loginActivity.handler.sendMessage(msg);
		} else if (this.loginActivity.userName.length() < 11) {
			Message msg = this.loginActivity.handler.obtainMessage(0, loginActivity.getStringRes(R.string.login_username_lengtherror));
			this.loginActivity.handler.sendMessage(msg);
		} else if (!this.loginActivity.userName.matches("1[3458]\\d{9}")) {
			Message msg = this.loginActivity.handler.obtainMessage(0, loginActivity.getStringRes(R.string.login_username_error));
			this.loginActivity.handler.sendMessage(msg);
		} else if (this.loginActivity.password.equals("")) {
			Message msg = this.loginActivity.handler.obtainMessage(0, loginActivity.getStringRes(R.string.login_no_password));
			this.loginActivity.handler.sendMessage(msg);
		} else if (this.loginActivity.password.length() < 6) {
			Message msg = this.loginActivity.handler.obtainMessage(0, loginActivity.getStringRes(R.string.login_password_error));
			this.loginActivity.handler.sendMessage(msg);
		} else {
			// The raw field texts go to RequestManager as user id and token, and only then does
			// onLogin run with the saved copies.
			RequestManager.getInstance().setUserId(this.loginActivity.userNameEditText.getText().toString());
			RequestManager.getInstance().setToken(this.loginActivity.passwordEditText.getText().toString());
			LoginActivity.onLogin(this.loginActivity, this.loginActivity.userName, this.loginActivity.password);
		}
	}
}
