package com.sohu.auto.buyauto.modules.price.view;

import android.widget.AbsListView;
import android.widget.ListView;

final class ArticleScrollListener implements AbsListView.OnScrollListener {

    final CarEvaluationQuotationShopGuideView view;

    ArticleScrollListener(CarEvaluationQuotationShopGuideView view) {
        this.view = view;
    }

    /**
     * atTop is true only while the top row is the first visible one. Both callbacks recompute
     * it, so it follows scrolling and state changes.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem == 0) {
            this.view.atTop = true;
        } else {
            this.view.atTop = false;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (((ListView) (this.view.listView.getRefreshableView())).getFirstVisiblePosition() == 0) {
            this.view.atTop = true;
        } else {
            this.view.atTop = false;
        }
    }

}
