/*
 * Runs the verify screen's UI from posted messages: 10000 ticks the resend countdown, 100011 shows
 * a code-check error and shakes the input, 100012 stops the timer and moves on to
 * SetPasswordActivity, and 100010 toasts a send error.
 */
package com.sohu.auto.buyauto.modules.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class VerifyHandler extends Handler {

	final VerifyActivity activity;

	VerifyHandler(final VerifyActivity activity) {
		// The no-argument constructor binds to the creating thread's Looper, so every case runs on
		// that thread.
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		super.handleMessage(msg);
		Log.d("verify", "handler------------handleMessage----------------msg.what==" + msg.what);

		switch (msg.what) {

			case 10000:
				if (activity.countdownSeconds > 0) {
					// Pre-decrement: with 1 second left the label shows 0, and the next tick finds
					// 0 and cancels the timer.
					activity.timeLeftText.setText(String.valueOf(--activity.countdownSeconds));
				} else {
					VerifyActivity.cancelTimer(activity);
				}
				break;
			case 100011:
				final int errorType = (Integer) msg.obj;
				String tipStr = null;

				// Every branch sets a message, so loading is always dismissed and a toast shown.
				switch (errorType) {

					case 100:
					case 109:
					default:
						tipStr = "校验失败";
						break;
					case 104:
						tipStr = "校验次数超限";
						break;
					case 103:
						tipStr = "验证码错误";
						break;
				}

				if (tipStr != null) {
					activity.activityHelper.dismissLoading();
					activity.activityHelper.showToast(tipStr);
				}
				activity.editLayout.startAnimation(activity.shakeAnimation);
				break;

			case 100012:

				VerifyActivity.cancelTimer(activity);
				final Intent intent = new Intent(activity, SetPasswordActivity.class);
				intent.putExtra("phoneNum", activity.phoneNum);
				intent.putExtra("verifyNum", activity.verifyCode);
				activity.startActivityForResult(intent, 1);

				break;

			case 100010:
				activity.activityHelper.dismissLoading();
				activity.activityHelper.showToast((String) msg.obj);
				break;
		}
	}

}
