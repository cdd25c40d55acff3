/*
 * Handler callback for HistoryActivity: messages 0 and 1 both rebuild the title bar from the
 * current deleteMode, and other codes are ignored. Returning false lets the Handler's own
 * handleMessage run as well.
 */
package com.sohu.auto.buyauto.modules.home;

import android.os.Handler;
import android.os.Message;

final class HistoryHandlerCallback implements Handler.Callback {
	final HistoryActivity activity;

	HistoryHandlerCallback(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			this.activity.setupTitleBar();
			break;
		case 1:
			this.activity.setupTitleBar();
			break;
		default:
		}
		return false;
	}
}
