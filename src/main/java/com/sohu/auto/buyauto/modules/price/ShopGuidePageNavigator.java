/*
 * Turns the pull-to-refresh and load-more gestures on the article web view into moves to the
 * previous and next sub-page of CarEvaluationQuotationShopGuideActivity. Each move installs flip
 * animations whose listeners remove them again when done, shifts pageIndex and pendingIndex
 * together by one, points currentWebView at firstWebView and posts message 0. At either end it
 * stops the pull state and posts message 1 with a notice text instead of moving.
 */
package com.sohu.auto.buyauto.modules.price;

import android.webkit.WebView;

import com.sohu.auto.buyauto.modules.base.anim.FlipAnimations;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullRefreshListener;

/**
 * 购车攻略页面导航器，保存并提供页面切换的回调方法。
 */
final class ShopGuidePageNavigator implements PullRefreshListener<WebView> {
    /**
     * 当前Activity。
     */
    final CarEvaluationQuotationShopGuideActivity activity;

    ShopGuidePageNavigator(CarEvaluationQuotationShopGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // A pendingIndex of -1 marks the first page; for example, pageIndex 1 with pendingIndex 0
        // moves back to 0 and -1, and the next pull shows the first-page notice.
        if (-1 == activity.pendingIndex) {// 判断是否第一页
            activity.secondWebView.onRefreshComplete(); // 停止操作
            // 提示“已经是第一页”
            activity.handler.sendMessage(activity.handler.obtainMessage(1, "已经是第一页"));
        } else {
            activity.viewFlipper
                    .setInAnimation(FlipAnimations.previousPageIn(
                            activity.flipPeriod, new PrevInAnimListener(this)));
            activity.viewFlipper
                    .setOutAnimation(FlipAnimations.previousPageOut(
                            activity.flipPeriod, new PrevOutAnimListener(this)));
            activity.viewFlipper.setDisplayedChild(0);
            // Both indexes move by the same step, so the difference between them stays fixed.
            activity.pageIndex = activity.pageIndex - 1;
            activity.pendingIndex = activity.pendingIndex - 1;
            activity.currentWebView = activity.firstWebView;
            activity.handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onLoadMore() {
        // The last allowed index is subPages.size() - 1; with 5 sub-pages, a pageIndex from 0 to 3
        // advances and 4 shows the last-page notice.
        if (activity.pageIndex < (activity.article.subPages.size() - 1)) {// 判断是否最后一页
            activity.viewFlipper
                    .setInAnimation(FlipAnimations.nextPageIn(
                            activity.flipPeriod, new NextInAnimListener(this)));
            activity.viewFlipper
                    .setOutAnimation(FlipAnimations.nextPageOut(
                            activity.flipPeriod, new NextOutAnimListener(this)));
            activity.viewFlipper.setDisplayedChild(0);
            activity.pageIndex = activity.pageIndex + 1;
            activity.pendingIndex = activity.pendingIndex + 1;
            activity.currentWebView = activity.firstWebView;
            activity.handler.sendEmptyMessage(0);
        } else {
            activity.secondWebView.onRefreshComplete(); // 停止操作
            // 提示“已经是最后一页”
            activity.handler.sendMessage(
                    activity.handler.obtainMessage(1, "已经是最后一页"));
        }
    }

}
