package com.sohu.auto.buyauto.modules;

import android.util.Log;

import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

/**
 * Only logs success. The response is not read.
 */
class LogSuccessCallback implements ResultListener {
	
	MainActivity owner;
	LogSuccessCallback(MainActivity activity) {
		owner = activity;
	}
	
	public void onTaskEnd(Response response) {
		Log.e("kai", "addLog--success");
	}
	
}
