/*
 * Handler callback for the dealer selection screen: code 0 loads the logo URL in msg.obj into
 * picImageView, code 1 renders the dealer list and code 2 toasts an error. Codes 1 and 2 hide the
 * loading view.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.util.ToastUtil;

final class WaitSelectDealerHandler implements Handler.Callback {
	final WaitSelectDealerActivity activity;

	WaitSelectDealerHandler(WaitSelectDealerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				try {
					activity.app.getImageLoader().displayImage(activity.picImageView, (String) msg.obj, "Maps");
				} catch (Exception ex) {
					// A loader failure is rethrown unchecked, so it propagates out of
					// handleMessage.
					throw new RuntimeException("Caught exception retrieving image: ", ex);
				}
				break;
			case 1:
				activity.showDealerList();
				activity.hideLoadingView();
				break;
			case 2:
				ToastUtil.showToast(activity.context, (String) msg.obj);
				activity.hideLoadingView();
				break;
			default:
				break;
		}
		return false;
	}
}
