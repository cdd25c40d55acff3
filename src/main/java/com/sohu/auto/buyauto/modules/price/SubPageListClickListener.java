/*
 * Opens PageListActivity with the article's sub-pages under SubPage and the current pageIndex
 * under index, expecting a result with request code 0.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;
import android.view.View;

/**
 * 文章页列表的点击监听器，保存并提供文章页列表点击事件的回调方法。
 */
final class SubPageListClickListener implements View.OnClickListener {
    /**
     * 当前Activity。
     */
    final CarEvaluationQuotationShopGuideActivity activity;

    SubPageListClickListener(CarEvaluationQuotationShopGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 打开分页列表
        Intent intent = new Intent(activity, PageListActivity.class);
        // article must be non-null, since its subPages list is read.
        intent.putExtra("SubPage", activity.article.subPages);
        intent.putExtra("index", activity.pageIndex);
        activity.startActivityForResult(intent, 0);
    }

}
