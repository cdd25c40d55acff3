/*
 * Handler callback for the invite screen. Message 0 toasts the text of obj and closes the screen,
 * and message 1 toasts a send failure. Message 2 opens the soft keyboard on the invite code field.
 * Any other code does nothing.
 */
package com.sohu.auto.buyauto.modules.more;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.util.ToastUtil;

final class VerifyInviteHandler implements Handler.Callback {
	final VerifyInviteActivity activity;

	VerifyInviteHandler(VerifyInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Calls toString on obj, so message 0 must always carry a non-null object.
			ToastUtil.showToast(activity.context, msg.obj.toString());
			activity.finish();
			break;
		case 1:
			ToastUtil.showToast(activity.context, "发送失败!");
			break;
		case 2:
			ToastUtil.showSoftInput(activity.context, activity.inviteCodeEdit);
			break;
		default:
			break;
		}
		return false;
	}
}
