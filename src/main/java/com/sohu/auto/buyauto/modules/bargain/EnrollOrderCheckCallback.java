/*
 * Result listener for the enrollment submit: a response whose voucher is null or empty posts
 * message 1 as a failure, otherwise message 0 reports success to the enrollment handler.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.text.TextUtils;

import com.sohu.auto.buyauto.protocol.bargain.BargainSubmitResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

/**
 * 活动： 处理私房砍价报名订单确认结果的事件回调
 * 
 * 
 */
final class EnrollOrderCheckCallback implements ResultListener {

	final BargainEnrollActivity activity;

	EnrollOrderCheckCallback(BargainEnrollActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskEnd(Response response) {
		if (TextUtils.isEmpty(((BargainSubmitResponse) response).voucher)) {
			// 凭证为空，报名失败
			activity.handler
					.sendEmptyMessage(1);
		} else {
			// 报名成功
			activity.handler.sendEmptyMessage(0);
		}
	}

}
