/*
 * Stores a loaded article page on the view, records its last id for paging, and tells the handler
 * whether the page came from a refresh or a load-more.
 */
package com.sohu.auto.buyauto.modules.price.view;

import com.sohu.auto.buyauto.protocol.quote.ArticleListResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class ArticleListCallback implements ResultListener {

    final CarEvaluationQuotationShopGuideView view;

    private final String refreshMark;

    ArticleListCallback(CarEvaluationQuotationShopGuideView view, String refreshMark) {
        this.view = view;
        this.refreshMark = refreshMark;
    }

    @Override
    public void onTaskEnd(Response response) {
        ArticleListResponse alr = (ArticleListResponse) response;
        // The new page replaces the list reference on the view instead of being appended to it.
        view.articles = alr.articles;
        // lastArticleId keeps the last article's id, and pull-up passes it back as the paging mark for
        // the next request.
        view.lastArticleId = view.articles.get(view.articles.size() - 1).articleId;
        // "-1" is the mark a pull-down refresh sends, so message 1 means a fresh list and message
        // 2 means a following page.
        if (refreshMark.equals("-1")) {
            view.handler.sendEmptyMessage(1);
        } else {
            view.handler.sendEmptyMessage(2);
        }
    }

}
