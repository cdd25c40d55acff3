/*
 * Posts message 2 to the car style list handler when a request finishes with an error, so the
 * screen shows its empty state. A null error sends nothing.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;

final class CarStyleListErrorListener implements TaskCallback {
	
	final CarStyleListActivity activity;
	
	CarStyleListErrorListener(CarStyleListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFinished(ErrorResponse error, RequestTask requestTask) {
		if (error != null) {
			this.activity.handler
					.sendEmptyMessage(2);
		}
	}
}
