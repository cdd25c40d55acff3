/*
 * Main-thread callback for enrollment results. Message 0 toasts success, returns RESULT_OK, flags
 * isGetOrderCount in the order preferences and closes the screen. Message 1 only toasts failure.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.util.ToastUtil;

/**
 * 活动： 处理私房砍价活动提交报名的消息反馈
 * 
 * 
 */
final class EnrollMessageHandler implements Handler.Callback {

	final BargainEnrollActivity activity;

	EnrollMessageHandler(BargainEnrollActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		// 报名成功
		case 0:
			ToastUtil.showToast(activity.context, "报名成功");
			// The result is set before finish so the calling screen receives RESULT_OK.
			activity.setResult(Activity.RESULT_OK);
			SharedPreferences.Editor mEditor = activity.orderPrefs.edit();
			mEditor.putBoolean("isGetOrderCount", true);
			mEditor.commit();
			activity.finish();
			break;
		// 报名失败
		case 1:
			ToastUtil.showToast(activity.context, "报名失败");
			break;
		}
		return false;
	}
}
