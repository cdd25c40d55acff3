/*
 * Error callback for the followed-cars list request. A null error is ignored; any other error ends
 * by posting message 2 so the handler redraws that tab.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.util.Log;

import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;

/**
 * 活动：处理关注车款列表的错误回调
 * 
 * 
 */

final class BargainListErrorCallback implements TaskCallback {

	final BargainListActivity activity;

	BargainListErrorCallback(BargainListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinished(ErrorResponse error, RequestTask task) {
		if (error == null) {
			return;
		}
		// 注意此处，返回100005表示无关注车款数据
		if (error.getCode() != 100005) {
			Log.e("ff", "BargainListActivity-------errorResponse");
			activity.concernCarStyles.clear();
			activity.recommendCars.clear();
			activity.needsRefresh = true;
		}
		activity.handler
				.sendEmptyMessage(2);
	}

}
