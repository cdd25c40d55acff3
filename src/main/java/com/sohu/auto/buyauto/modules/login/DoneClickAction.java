/*
 * Handles the done tap on BindPhoneActivity: it logs an analytics event, then submits the verify
 * code only when submitState is 1, and ignores any other value.
 */
package com.sohu.auto.buyauto.modules.login;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;
import com.umeng.analytics.MobclickAgent;

final class DoneClickAction extends ActivityAction {
	final BindPhoneActivity bindPhoneActivity;

	DoneClickAction(BindPhoneActivity bindPhoneActivity) {
		this.bindPhoneActivity = bindPhoneActivity;
	}

	@Override
	public final void onAction() {
		MobclickAgent.onEvent(bindPhoneActivity.context, "B_PhoneNo__Done");
		switch (bindPhoneActivity.submitState) {
		case 1: {
			BindPhoneActivity.submitVerifyCode(bindPhoneActivity);
		}
			break;
		default:
			break;
		}
	}
}
