/*
 * Retries loading the current shop guide article by showing the loading view and then reloading by
 * shopGuideArticle.articleId.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

/**
 * 重试加载导购文章按钮的点击监听器，保存并提供按钮点击事件的回调方法。
 */
final class RetryClickListener implements View.OnClickListener {
    /**
     * 当前Activity。
     */
    final CarEvaluationQuotationShopGuideActivity activity;

    RetryClickListener(CarEvaluationQuotationShopGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showLoading();// 更改等待页
        // shopGuideArticle must be set, since its articleId is read.
        activity.reloadArticle(activity.shopGuideArticle.articleId);
    }

}
