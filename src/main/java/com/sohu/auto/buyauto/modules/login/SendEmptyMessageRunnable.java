/*
 * Sends empty message 2 to LoginActivity's handler, which LoginHandlerCallback answers by showing
 * the soft keyboard on the user name field.
 */
package com.sohu.auto.buyauto.modules.login;

final class SendEmptyMessageRunnable implements Runnable {
	final LoginActivity loginActivity;

	SendEmptyMessageRunnable(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;

	}

	@Override
	public final void run() {
		this.loginActivity.handler.sendEmptyMessage(2);
	}
}
