/*
 * On a finished request, passes the response's recommends through applyChannelFilter and stores
 * the result on the app object. It then posts message 0, so the list is drawn on the handler's
 * thread and not on the caller's.
 */
package com.sohu.auto.buyauto.modules.more;

import com.sohu.auto.buyauto.protocol.more.RecommendResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class RecommendListResponseListener implements ResultListener {
	final RecommendListActivity activity;

	RecommendListResponseListener(RecommendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTaskEnd(Response response) {
		RecommendResponse recommendResponse = (RecommendResponse) response;
		activity.app.recommendations = RecommendListActivity
				.applyChannelFilter(activity, recommendResponse.recommends);
		activity.handler.sendEmptyMessage(0);
	}
}
