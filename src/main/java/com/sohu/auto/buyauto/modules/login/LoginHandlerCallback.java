/*
 * Handles LoginActivity's handler messages. What 1 offers registration in a dialog, and what 2
 * opens the soft keyboard on the user name field. What 0 hides loading and toasts msg.obj, and
 * what 10004 also shakes both input layouts first.
 */
package com.sohu.auto.buyauto.modules.login;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.modules.base.dialog.CustomAlertDialog;
import com.sohu.auto.buyauto.util.ToastUtil;

final class LoginHandlerCallback implements Handler.Callback {
	final LoginActivity loginActivity;

	LoginHandlerCallback(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;

	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			CustomAlertDialog.create(this.loginActivity.context).setMessage("该手机号尚未被注册，是否立即注册买车宝？").setOkButton("注册", new RegisterDialogClickListener(this))
					.setCancelButton("取消", new CancelDialogClickListener(this)).show();
			break;
		case 2:
			ToastUtil.showSoftInput(this.loginActivity.context, this.loginActivity.userNameEditText);
			break;
		case 0:
			this.loginActivity.activityHelper.dismissLoading();
			// Both what 0 and what 10004 expect a String in msg.obj.
			this.loginActivity.activityHelper.showToast((String) msg.obj);
			break;
		case 10004:
			loginActivity.userNameEditLayout.startAnimation(this.loginActivity.shakeAnimation);
			loginActivity.passwordEditLayout.startAnimation(this.loginActivity.shakeAnimation);

			loginActivity.activityHelper.dismissLoading();
			loginActivity.activityHelper.showToast((String) msg.obj);
		}
		// Returning true for every code, unknown ones included, keeps the Handler's own
		// handleMessage from running.
		return true;
	}
}
