/*
 * Handler callback for the dealer feedback screen: code 0, posted after carDetail is set, loads
 * the car image, and code 1 toasts the error in msg.obj. Both codes then hide the loading view.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.util.ToastUtil;

final class WaitDealerFeedbackHandler implements Handler.Callback {
	final WaitDealerFeedbackAcitvity activity;

	WaitDealerFeedbackHandler(WaitDealerFeedbackAcitvity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		String errorMsg = (String) msg.obj;
		switch (msg.what) {
			case 0:
				activity.loadCarImage();
				activity.hideLoading();
				break;
			case 1:
				ToastUtil.showToast(activity.context, errorMsg);
				activity.hideLoading();
				break;
			default:
				break;
		}
		return false;
	}
}
