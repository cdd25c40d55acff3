/*
 * Listener that, when its request ends, writes messType 1 to MainActivity's preferences, whatever
 * the response contains.
 */
package com.sohu.auto.buyauto.modules;

import android.content.SharedPreferences;

import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

class MessageTypeSaver implements ResultListener {
	
	MainActivity owner;
	MessageTypeSaver(MainActivity activity) {
		owner = activity;
	}
	@Override
	public void onTaskEnd(Response response) {
		SharedPreferences.Editor editor = owner.preferences.edit();
		editor.putInt("messType", 1);
		editor.commit();
	}
}
