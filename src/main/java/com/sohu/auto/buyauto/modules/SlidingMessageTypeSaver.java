/*
 * Listener for the cut-price message request from StartupRunnable. When it ends, it sets messType
 * to 1 in the activity's "order_message" preferences, so later requests send 1.
 */
package com.sohu.auto.buyauto.modules;

import android.content.SharedPreferences;

import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

class SlidingMessageTypeSaver implements ResultListener  {

	MainSlidingActivity owner;
	SlidingMessageTypeSaver(MainSlidingActivity activity) {
		owner = activity;
	}
	@Override
	public void onTaskEnd(Response response) {
		SharedPreferences.Editor editor = owner.prefs.edit();
		editor.putInt("messType", 1);
		editor.commit();
	}
}
