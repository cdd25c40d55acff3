/*
 * Turns messages posted to a Handler into ask-price screen reactions: what 0 shows a success toast
 * and closes the activity, 1 shows a failure toast, and 2 scrolls the scroll view to its bottom.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.os.Handler;
import android.os.Message;
import android.widget.ScrollView;

import com.sohu.auto.buyauto.util.ToastUtil;

final class AskPriceHandler implements Handler.Callback {

	final AskPriceActivity activity;

	AskPriceHandler(AskPriceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			ToastUtil.showToast(activity.context, "询价完成");
			activity.finish();
			break;
		case 1:
			ToastUtil.showToast(activity.context, "询价失败");
			break;
		case 2: 
			activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN); 
		break;
		default:
			break;
		}
		// Returning false lets a Handler built with this callback also run its own handleMessage.
		return false;
	}
	

}
