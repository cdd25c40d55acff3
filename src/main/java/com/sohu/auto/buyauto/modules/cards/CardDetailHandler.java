/*
 * Runs card detail updates on the handler's looper thread. Message 0 hides the loading state and
 * shows cardDetail. Message 1 toasts its obj as text. Other codes are ignored.
 */
package com.sohu.auto.buyauto.modules.cards;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.util.ToastUtil;

final class CardDetailHandler extends Handler {

	final CardDetailActivity activity;

	CardDetailHandler(final CardDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		switch (msg.what) {
		case 0:
			CardDetailActivity.hideLoading(this.activity);
			CardDetailActivity.showCardDetail(this.activity);
			break;
		case 1:
			// obj must be non-null here, or toString throws.
			ToastUtil.showToast(this.activity.context, msg.obj.toString());
			break;
		default:
			break;
		}
	}

}
