/*
 * Turns bind-screen handler messages into UI steps: what 0, posted by BindPhoneResponseListener,
 * toasts success, sets RESULT_OK and falls into what 10, which closes the screen; what 7 refreshes
 * the code button state from the countdown.
 */
package com.sohu.auto.buyauto.modules.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.util.ToastUtil;

final class BindPhoneHandler implements Handler.Callback {
	final BindPhoneActivity activity;

	BindPhoneHandler(BindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			ToastUtil.showToast(activity.context, "绑定成功");
			activity.setResult(Activity.RESULT_OK);
			// falls through: a successful bind also closes the screen
		case 10:
			activity.finish();
			break;

		case 7:
			if (activity.verifyState == 2) {
				if (activity.countdownSeconds > 0) {
					BindPhoneActivity.setVerifyCodeState(activity, 2);
				} else {
					BindPhoneActivity.setVerifyCodeState(activity, 1);
				}
			}
			break;
		}

		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}
}
