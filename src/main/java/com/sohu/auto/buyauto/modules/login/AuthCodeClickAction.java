/*
 * Handles a tap on BindPhoneActivity's get-code control. It logs an analytics event first. Only
 * while verifyState is 1 does it check the phone number and start a new code request with its
 * countdown.
 */
package com.sohu.auto.buyauto.modules.login;

import android.view.View;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

final class AuthCodeClickAction extends ActivityAction {
	final BindPhoneActivity bindPhoneActivity;

	AuthCodeClickAction(BindPhoneActivity bindPhoneActivity) {
		this.bindPhoneActivity = bindPhoneActivity;

	}

	@Override
	public final void onAction() {
		MobclickAgent.onEvent(bindPhoneActivity.context, "B_PhoneNo__AuthCode");

		switch (bindPhoneActivity.verifyState) {
		case 1: {// 在未被点击的首次点击时触发,要判断手机号码是否正确，执行验证方法

			if (BindPhoneActivity.checkPhoneNumber(bindPhoneActivity)) {
				// The countdown is restarted and state 2 is passed before the request goes out.
				// Any verifyState other than 1 falls to the default branch and does nothing.
				BindPhoneActivity.resetCountdown(bindPhoneActivity);
				BindPhoneActivity.setVerifyCodeState(bindPhoneActivity, 2);
				BindPhoneActivity.requestVerifyCode(bindPhoneActivity);
				bindPhoneActivity.phoneClearView.setVisibility(View.GONE);
				ToastUtil.showToast(bindPhoneActivity.context, "验证码已发送，请耐心等待");
			}
		}
			break;
		default:
			break;
		}

	}
}
