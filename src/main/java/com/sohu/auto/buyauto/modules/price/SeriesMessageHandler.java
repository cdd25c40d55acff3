/*
 * Handler callback for the series screen that toasts msg.obj's text for code 0 and ignores other
 * codes; obj must be non-null, as toString is called on it.
 */
package com.sohu.auto.buyauto.modules.price;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.util.ToastUtil;

final class SeriesMessageHandler implements Handler.Callback {
	final SeriesActivity activity;
	SeriesMessageHandler(SeriesActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			ToastUtil.showToast(activity.context, msg.obj.toString());
			break;

		default:
			break;
		}
		return false;
	}
}
