package com.sohu.auto.buyauto.modules;

import android.util.Log;

import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

class LogErrorCallback implements TaskCallback{
	
	MainActivity owner;
	LogErrorCallback(MainActivity activity){
		owner = activity;
	}

	@Override
	public void onFinished(ErrorResponse response, RequestTask task) {
		// A null error response is ignored.
		if (response != null){			
			Log.e("kai", response.getMessage());
		}
	}
}
