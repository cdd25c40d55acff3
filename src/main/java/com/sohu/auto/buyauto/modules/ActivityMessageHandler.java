/*
 * Handler for MainActivity messages: on message 2 it asks CutPriceObjectHelper to count messages
 * for the bound user's id, and only when a user is bound.
 */
package com.sohu.auto.buyauto.modules;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.data.CutPriceObjectHelper;

class ActivityMessageHandler extends Handler {
	

	MainActivity owner;
	ActivityMessageHandler(MainActivity activity){
		owner = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			((Integer) msg.obj).intValue();
			break;
		case 2:
			
			if (owner.app.getBoundUser() != null) {
				CutPriceObjectHelper.getInstance(owner.context).countMessages(owner.app.getBoundUserId());
			}
			
			
			break;
		}
	}
}
