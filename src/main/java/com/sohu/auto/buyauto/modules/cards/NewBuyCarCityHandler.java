/*
 * Routes message 100 to bindCityList on the looper thread of the handler's creator. Every other
 * message code is ignored.
 */
package com.sohu.auto.buyauto.modules.cards;

import android.os.Handler;
import android.os.Message;

final class NewBuyCarCityHandler extends Handler {

	final NewBuyCarCityActivity activity;

	NewBuyCarCityHandler(final NewBuyCarCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		switch (msg.what) {
		case 100:
			this.activity.bindCityList();
			break;
		default:
			break;
		}
	}

}
