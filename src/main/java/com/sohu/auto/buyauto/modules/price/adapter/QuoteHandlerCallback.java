/*
 * On the adapter's handler thread, message 0 toasts its String obj and calls showVoucherTip, so
 * the context must be a CarStyleActivity. Message 1 rebinds the list, and false is returned.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.modules.price.CarStyleActivity;
import com.sohu.auto.buyauto.util.ToastUtil;

final class QuoteHandlerCallback implements Handler.Callback {
	
	final QuoteListAdapter2 adapter;

	QuoteHandlerCallback(QuoteListAdapter2 quoteListAdapter2) {
		adapter=quoteListAdapter2;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			String message=(String) msg.obj;
			ToastUtil.showToast(adapter.context, message);
			((CarStyleActivity)adapter.context).showVoucherTip();
			break;
		case 1:
			adapter.notifyDataSetChanged();
			break;
		}
		return false;
	}

}
