/*
 * Runs the car style list's UI updates on the handler's thread. Message 1 hides loading, shows the
 * data and refreshes the bottom bar, in that order. Message 2 shows the empty state.
 */
package com.sohu.auto.buyauto.modules.price;

import android.os.Handler;
import android.os.Message;

final class CarStyleListMessageHandler implements Handler.Callback {
	
	final CarStyleListActivity activity;
	
	CarStyleListMessageHandler(CarStyleListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			this.activity.hideLoadingViews();
			this.activity.showData();
			this.activity.refreshBottomBar();
			break;
		case 2:
			this.activity.showEmpty();
			break;
		default:
			break;
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}
