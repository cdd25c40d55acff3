/*
 * Tracks page loads in the shop guide article web view. Starting a load arms a timeout timer, and
 * finishing one swaps the wait layout for the web view unless autoPlay is set.
 */
package com.sohu.auto.buyauto.modules.price;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Timer;

/**
 * 页面加载状态的回调，保存并提供页面加载事件的回调方法。
 */
final class WebPageClient extends WebViewClient {
    /**
     * 当前Activity。
     */
    final CarEvaluationQuotationShopGuideActivity activity;

    WebPageClient(CarEvaluationQuotationShopGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // With autoPlay true the layouts stay unchanged; the flag is reset either way, so it
        // affects only one finish.
        if (!activity.autoPlay) {
            activity.webViewLayout.setVisibility(View.VISIBLE);
            activity.waitLayout.setVisibility(View.GONE);
            activity.hideLoading();
        }
        activity.autoPlay = false;// 重置自动播放标记
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.autoPlay = false;
        // A new Timer replaces activity.timer each time a page starts loading.
        activity.timer = new Timer();
        // 启动超时操作
        PageLoadTimerTask task = new PageLoadTimerTask(this);
        // This schedule call has a period, so after refreshTimeout ms the task posts message 4
        // every millisecond until the timer is cancelled.
        activity.timer.schedule(task, activity.refreshTimeout, 1L);
    }
}
