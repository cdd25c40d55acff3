package com.sohu.auto.buyauto.modules.bargain;

import android.os.Bundle;
import android.os.Message;

import com.sohu.auto.buyauto.entitys.Bargain;
import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;

import java.util.ArrayList;

/**
 * 活动：处理砍价列表请求的错误回调事件
 * 
 * 
 */

final class BargainPageErrorCallback implements TaskCallback {

	final BargainListActivity activity;
	// 判断是否加载更多
	private final boolean loadMore;

	BargainPageErrorCallback(BargainListActivity activity, boolean loadMore) {
		this.activity = activity;
		this.loadMore = loadMore;
	}

	@Override
	public void onFinished(ErrorResponse error, RequestTask task) {

		// 数据为空
		if (error != null && error.getCode() == 100005) {
			Message msg = activity.handler
					.obtainMessage(0);
			Bundle data = new Bundle();
			data.putSerializable("bargains", new ArrayList<Bargain>());
			// On load-more the empty page is appended, so the list already shown stays.
			data.putBoolean("isMore", loadMore);
			msg.setData(data);
			activity.handler.sendMessage(msg);
		} else if (error != null) {
			// A failed load-more gives its page back, so the next load-more asks for it again.
			// Message 6 shows the error text and ends the refresh indicator.
			if (loadMore) {
				activity.pageIndex--;
			}
			activity.handler.sendMessage(activity.handler.obtainMessage(6, error.getMessage()));
		}
	}

}
