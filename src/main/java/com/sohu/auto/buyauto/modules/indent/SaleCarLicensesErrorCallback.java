/*
 * Error callback for the license request: a non-null ErrorResponse becomes message 2, which the
 * handler toasts before hiding loading; a null response posts nothing.
 */
package com.sohu.auto.buyauto.modules.indent;

import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;

final class SaleCarLicensesErrorCallback implements TaskCallback {
	final SaleCarLicensesActivity activity;

	SaleCarLicensesErrorCallback(SaleCarLicensesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFinished(ErrorResponse response, RequestTask task) {
		if (response != null) {
			// Code 100005 is shown as the fixed text 没有数据 ('no data') instead of the server's
			// message.
			if (response.getCode() == 100005) {
				activity.handler.sendMessage(activity.handler.obtainMessage(2, "没有数据"));
			} else {
				activity.handler.sendMessage(activity.handler.obtainMessage(2, response.getMessage()));
			}
		}
	}
}
