/*
 * Stores the article from a finished guide-article request on the activity, then posts message 2
 * to the activity's handler.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.protocol.quote.ArticleResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

/**
 * 导购文章数据回调
 *
 */
final class GuideDataListener implements ResultListener {
	final CarEvaluationQuotationShopGuideActivity activity;

	GuideDataListener(CarEvaluationQuotationShopGuideActivity a) {
		super();
		this.activity = a;
	}

	@Override
	public final void onTaskEnd(Response  response) {
	    // The cast assumes the task always returns an ArticleResponse; another Response type would
	    // throw ClassCastException.
	    ArticleResponse articleResponse = (ArticleResponse)response;
	    activity.article = articleResponse.article;
	    activity.handler.sendEmptyMessage(2);//下载完毕
	}
}
