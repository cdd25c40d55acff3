/*
 * Handler callback for the recommendation list. Message 0 shows the loaded recommendations and
 * message 1 toasts the String in obj; both then hide the loading indicator.
 */
package com.sohu.auto.buyauto.modules.more;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.util.ToastUtil;

final class RecommendListHandler implements Handler.Callback {
	final RecommendListActivity activity;

	RecommendListHandler(RecommendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			RecommendListActivity.showRecommends(activity);
			RecommendListActivity.hideLoading(activity);
			break;
		case 1:
			ToastUtil.showToast(activity.context, (String) msg.obj);
			RecommendListActivity.hideLoading(activity);
			break;
		}

		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}
}
