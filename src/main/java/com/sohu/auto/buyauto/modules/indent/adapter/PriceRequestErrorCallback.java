/*
 * Turns a failed quote request into a toast posted through expandHandler.
 */
package com.sohu.auto.buyauto.modules.indent.adapter;

import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

final class PriceRequestErrorCallback implements TaskCallback {

	final ExpandCarModelAdapter adapter;

	PriceRequestErrorCallback(ExpandCarModelAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onFinished(ErrorResponse exception, RequestTask task) {
		if (exception != null) {
			// Error code 100005 gets the fixed text saying this model has no quotes, and other
			// errors show their own message. A null error posts nothing.
			if (exception.getCode() == 100005) {
				adapter.expandHandler.sendMessage(adapter.expandHandler
						.obtainMessage(6, "该车款暂不支持报价"));
			} else {
				adapter.expandHandler.sendMessage(adapter.expandHandler
						.obtainMessage(6, exception
								.getMessage()));
			}
		}
	}
}
