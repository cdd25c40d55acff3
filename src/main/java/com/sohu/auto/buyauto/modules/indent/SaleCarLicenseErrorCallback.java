/*
 * Turns a failed license-detail request into handler message 1, carrying the server's error
 * message. That message toasts the text, hides loading and schedules the scroll. A null error
 * response posts nothing.
 */
package com.sohu.auto.buyauto.modules.indent;

import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;

final class SaleCarLicenseErrorCallback implements TaskCallback {
	final SaleCarLicenseDetailActivity activity;

	/** 
	 * @param activity
	 */
	SaleCarLicenseErrorCallback(SaleCarLicenseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinished(ErrorResponse errorResponse, RequestTask requestTask) {
		if (errorResponse != null) {
			activity.handler.sendMessage(activity.handler
					.obtainMessage(1,
							errorResponse.getMessage()));
		}
	}

}
