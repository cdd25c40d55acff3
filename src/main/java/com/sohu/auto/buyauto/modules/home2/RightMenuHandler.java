/*
 * When message 0 arrives from UpdateCompleteCallback, resets the update label to its idle text and
 * calls the activity's resumeIfForeground.
 */
package com.sohu.auto.buyauto.modules.home2;

import android.os.Handler;
import android.os.Message;

final class RightMenuHandler extends Handler {

	final RightMenuFragment owner;

	RightMenuHandler(RightMenuFragment fragment) {
		owner = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			owner.updateView.setText("检查更新");
			owner.activity.resumeIfForeground();
			break;
		}
	}
}
