/*
 * Forwards a failed recommendation request to the activity's handler as message 1, carrying the
 * error's message text. A null error response sends nothing, so the screen's state stays
 * unchanged.
 */
package com.sohu.auto.buyauto.modules.more;

import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;

final class RecommendListErrorListener implements TaskCallback {
	final RecommendListActivity activity;

	RecommendListErrorListener(RecommendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFinished(ErrorResponse errorResponse, RequestTask task) {
		if (errorResponse != null)
			activity.handler.sendMessage(activity.handler.obtainMessage(1,
					errorResponse.getMessage()));
	}
}
