/*
 * Handles messages for CarEvaluationQuotationShopGuideActivity: page changes, toasts, article and
 * error display, and a load-progress check.
 */
package com.sohu.auto.buyauto.modules.price;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.util.ToastUtil;

final class ShopGuideHandlerCallback implements Handler.Callback {

    private final CarEvaluationQuotationShopGuideActivity activity;

    ShopGuideHandlerCallback(CarEvaluationQuotationShopGuideActivity carEvaluationQuotationShopGuideActivity) {
        activity = carEvaluationQuotationShopGuideActivity;
    }

    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            // Loads the subpage at pageIndex and sets pendingIndex one below it. The label is
            // 1-based, so pageIndex 2 with 5 subpages reads page 3/5.
            activity.pendingIndex = activity.pageIndex - 1;
            activity.currentWebView.getRefreshableView().loadUrl(activity.article.subPages.get(activity.pageIndex).url);
            activity.pageButton.setText("第 " + (activity.pageIndex + 1) + "/" + activity.article.subPages.size() + "页");
            break;
        case 1:
            ToastUtil.showToast(activity.context, (String)msg.obj);
            break;
        case 2:
            activity.showArticle();
            break;
        case 3:
            activity.showError();
            break;
        case 4:
            // Code 4 reads the first web view's progress. Below 100, it sets autoPlay, shows the
            // error view, and cancels and purges the timer so no further checks run. At 100,
            // nothing changes.
            int progress = activity.firstWebView.getRefreshableView().getProgress();
            if (progress < 100) {
                // autoPlay状态
                activity.autoPlay = true;
                // 页面加载没有成功,加载出错界面
                activity.showError();
                // handle不再循环调用
                activity.timer.cancel();
                activity.timer.purge();
            }
            break;
        }

        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
