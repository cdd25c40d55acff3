/*
 * Request error callback for the series screen: code 100005 posts code 0 with the
 * not-supported-for-quotes text, any other error posts code 0 with its message, and a null error
 * posts nothing.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;

final class SeriesErrorCallback implements TaskCallback {
	final SeriesActivity activity;
	SeriesErrorCallback(SeriesActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onFinished(ErrorResponse error, RequestTask task) {
		if (error != null) {
			if (error.getCode() == 100005) {
				activity.handler.sendMessage(activity.handler.obtainMessage(
						0, "该车暂不支持报价"));
				return;
			}
			activity.handler.sendMessage(activity.handler.obtainMessage(0,
					error.getMessage()));
		}
	}
}
