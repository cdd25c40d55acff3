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

	BargainPageErrorCallback(BargainListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinished(ErrorResponse error, RequestTask task) {

		// 数据为空
		if (error != null && error.getCode() == 100005) {
			Message msg = activity.handler
					.obtainMessage(0);
			Bundle data = new Bundle();
			data.putSerializable("bargains", new ArrayList<Bargain>());
			msg.setData(data);
			activity.handler.sendMessage(msg);
		}
	}

}
