/*
 * Handler callback for the phone screen. Message 0 opens the soft keyboard on the phone input.
 * Message 1 dismisses the loading indicator, then toasts the String in obj.
 */
package com.sohu.auto.buyauto.modules.more;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.util.ToastUtil;

final class SetTelHandler implements Handler.Callback {
	final SetTelActivity activity;

	SetTelHandler(SetTelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			ToastUtil.showSoftInput(activity.context, this.activity.telInput.getEditText());
			break;
		case 1:
			this.activity.activityHelper.dismissLoading();
			this.activity.activityHelper.showToast((String) msg.obj);
		}

		return false;
	}
}
