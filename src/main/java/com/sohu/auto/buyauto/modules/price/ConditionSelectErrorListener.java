/*
 * Turns a failed condition search into message 2 for the handler, which hides the progress bar and
 * shows the text as a toast.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;

final class ConditionSelectErrorListener implements TaskCallback {
	
	final ConditionSelectActivity activity;
	
	ConditionSelectErrorListener(ConditionSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFinished(ErrorResponse error, RequestTask requestTask) {
		if (error != null) {
			// Error code 100005 gets a fixed text saying no model matches the conditions. Any
			// other code passes the error's own message through. A null error sends nothing.
			if (error.getCode() == 100005) {
				this.activity.handler
						.sendMessage(this.activity.handler
								.obtainMessage(
										2,
										"尚无符合条件的车型"));
			} else {
				this.activity.handler
						.sendMessage(this.activity.handler
								.obtainMessage(
										2,
										error.getMessage()));
			}
		}
	}
}
