/*
 * Error callback for the enrollment request: a non-null error posts message 1, which makes the
 * enrollment handler show a failure toast; a null error does nothing.
 */
package com.sohu.auto.buyauto.modules.bargain;

import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;

/**
 * 活动： 处理私房砍价报名的错误事件回调
 * 
 * 
 */
final class EnrollErrorCallback implements TaskCallback {

	final BargainEnrollActivity activity;

	EnrollErrorCallback(BargainEnrollActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinished(ErrorResponse error, RequestTask task) {

		if (error != null) {
			activity.handler.sendEmptyMessage(1);
		}
	}

}
