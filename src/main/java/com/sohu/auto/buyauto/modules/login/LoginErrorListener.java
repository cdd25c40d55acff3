/*
 * Maps login error codes to handler messages. Codes 100, 101 and 103 send what 10004 with a fixed
 * text. Code 102 clears RequestManager's user id and token and sends what 1. A null response or
 * any other code sends nothing.
 */
package com.sohu.auto.buyauto.modules.login;

import android.os.Message;

import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

final class LoginErrorListener implements TaskCallback {
	final LoginActivity loginActivity;

	LoginErrorListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;

	}

	@Override
	public final void onFinished(ErrorResponse errorResponse, RequestTask task) {
		if (errorResponse == null)
			return;
		Message message = null;
		switch (errorResponse.getCode()) {
		case 100:
			message = this.loginActivity.handler.obtainMessage(10004, "请输入6-16位的密码");
			break;
		case 103:
			message = this.loginActivity.handler.obtainMessage(10004, "用户名或者密码错误");
			break;
		case 101:
			message = this.loginActivity.handler.obtainMessage(10004, "登录失败");
			break;
		case 102:
			// Code 102 drops the stored credentials first, then asks LoginHandlerCallback, through
			// what 1, to offer registration.
			RequestManager.getInstance().setUserId(null);
			RequestManager.getInstance().setToken(null);
			message = this.loginActivity.handler.obtainMessage(1);
		}
		if (message != null)
			this.loginActivity.handler.sendMessage(message);
	}
}
