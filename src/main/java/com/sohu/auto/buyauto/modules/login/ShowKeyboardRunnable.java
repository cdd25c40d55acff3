package com.sohu.auto.buyauto.modules.login;

final class ShowKeyboardRunnable implements Runnable {
	final LoginActivity loginActivity;

	ShowKeyboardRunnable(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;

	}

	@Override
	public final void run() {
		this.loginActivity.handler.sendEmptyMessage(2);
	}
}
