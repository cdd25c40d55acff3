/*
 * Turns a failed article-list request into a message for the view's handler; a null response posts
 * nothing.
 */
package com.sohu.auto.buyauto.modules.price.view;

import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

final class ArticleErrorCallback implements TaskCallback {

    final CarEvaluationQuotationShopGuideView view;

    private final String refreshMark;

    ArticleErrorCallback(CarEvaluationQuotationShopGuideView view, String refreshMark) {
        this.view = view;
        this.refreshMark = refreshMark;
    }

    @Override
    public void onFinished(ErrorResponse response, RequestTask task) {
        if (response != null) {
            // Code 100005 means an empty result: a fresh load ("-1") posts message 3, while a page
            // request shows a fixed "no more" notice through message 5.
            if (100005 == response.getCode()) {
                if (refreshMark.equals("-1")) {
                    view.handler.sendEmptyMessage(3);
                } else {
                    view.handler.sendMessage(view.handler.obtainMessage(
                            5, "没有更多信息"));
                }
            } else {
                // Any other error code sends the server's own message text through message 5.
                view.handler.sendMessage(view.handler
                        .obtainMessage(5, response.getMessage()));
            }
        }
    }
}
