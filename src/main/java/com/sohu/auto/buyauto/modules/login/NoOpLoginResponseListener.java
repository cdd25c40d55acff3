/*
 * Result listener for LoginActivity requests whose response is ignored; onTaskEnd does nothing
 * with the response it gets.
 */
package com.sohu.auto.buyauto.modules.login;

import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class NoOpLoginResponseListener implements ResultListener {
	final LoginActivity loginActivity;

	NoOpLoginResponseListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;

	}

	@Override
	public final void onTaskEnd(Response response) {
	}
}
