/*
 * Handler callback for the suggestion screen. Message 0 toasts the String in obj, and message 1
 * opens the soft keyboard on the suggestion text field.
 */
package com.sohu.auto.buyauto.modules.more;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.util.ToastUtil;

final class SuggestionHandler implements Handler.Callback {
	final SuggestionActivity activity;

	SuggestionHandler(SuggestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			ToastUtil.showToast(activity.context, (String) msg.obj);
			break;
		case 1:
			ToastUtil.showSoftInput(activity.context, activity.suggestionEdit);
			break;
		}

		return false;
	}
}
