/*
 * Posts message 3 to the guide activity's handler when a guide-article request finishes with an
 * error response; a null response posts nothing.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;

/**
 * 导购文章请求出错监听
 *
 */
final class GuideRequestListener implements TaskCallback {
	final CarEvaluationQuotationShopGuideActivity activity;

	GuideRequestListener(
			CarEvaluationQuotationShopGuideActivity guideActivity) {
		activity = guideActivity;
	}

	@Override
	public final void onFinished(ErrorResponse response, RequestTask task) {
		if(response != null){
			activity.handler.sendEmptyMessage(3);
			return;
		}
	}
}
