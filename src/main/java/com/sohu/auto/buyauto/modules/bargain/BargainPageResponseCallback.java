/*
 * Result listener for one bargain page: it records the total, then sends message 0 with the page's
 * bargains and the load-more flag in a bundle, which the handler uses to append or replace.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.os.Bundle;
import android.os.Message;

import com.sohu.auto.buyauto.protocol.bargain.BargainListResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

/**
 * 活动： 处理砍价列表的响应回调事件
 * 
 * 
 */

final class BargainPageResponseCallback implements ResultListener {

	final BargainListActivity activity;
	// 判断是否加载更多
	private final boolean loadMore;

	BargainPageResponseCallback(BargainListActivity activity, boolean loadMore) {
		this.activity = activity;
		this.loadMore = loadMore;
	}

	@Override
	public void onTaskEnd(Response response) {
		BargainListResponse bargainList = (BargainListResponse) response;
		// bargainTotal must be set before posting, because the handler and the paging checks read
		// it.
		activity.bargainTotal = bargainList.total;

		// obtainMessage takes a pooled Message already targeted at this handler.
		Message msg = activity.handler
				.obtainMessage(0);
		Bundle data = new Bundle();
		data.putBoolean("isMore", loadMore);
		data.putSerializable("bargains", bargainList.bargains);
		msg.setData(data);
		activity.handler.sendMessage(msg);
	}

}
