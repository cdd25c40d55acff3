/*
 * Request error callback for the style list: error code 100005 posts 201, which shows the empty
 * view, any other error posts 202, the error view, and a null error posts nothing.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;

final class SelectCarStyleBJErrorCallback implements TaskCallback {
	final SelectCarStyleListBJActivity activity;
	SelectCarStyleBJErrorCallback(SelectCarStyleListBJActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onFinished(ErrorResponse error, RequestTask task) {
		if (error != null) {
			if (error.getCode() == 100005)
				activity.handler.sendEmptyMessage(201);
			else
				activity.handler.sendEmptyMessage(202);
		}
	}
}
