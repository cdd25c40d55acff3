/*
 * Handler callback for MainSlidingActivity. Message 0, posted by DelayedHandlerTask, toggles the
 * sliding menu, and message 4 runs the update check with ExitConfirmListener. Returning false
 * leaves each message to Handler's own handleMessage as well.
 */
package com.sohu.auto.buyauto.modules;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.components.UpdateManager;

class SlidingHandlerCallback implements Handler.Callback{

	MainSlidingActivity owner;
	SlidingHandlerCallback(MainSlidingActivity activity) {
		owner = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			owner.toggle();
			break;
		case 4:
			UpdateManager.getInstance().checkUpdate(owner,
					true, new ExitConfirmListener(this));
			break;
		}

		return false;
	}
	
}
