/*
 * Success side of the shop-guide article request. It stores the articles on the activity, takes
 * sortId from the last article, and posts message 2 with the carId given at construction as obj.
 */
package com.sohu.auto.buyauto.modules.quote;

import com.sohu.auto.buyauto.protocol.quote.ArticleListResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class ShopGuideArticleCallback implements ResultListener {
    final ShopGuideActivity activity;

    private final String carId;

    ShopGuideArticleCallback(ShopGuideActivity activity, String carId) {
        this.activity = activity;
        this.carId = carId;
    }

    @Override
    public final void onTaskEnd(Response response) {
        ArticleListResponse resp = (ArticleListResponse) response;
        this.activity.articles = resp.articles;
        // sortId is the articleId of the final list item; for articles a, b and c it is
        // c.articleId.
        this.activity.sortId = this.activity.articles.get(this.activity.articles.size() - 1).articleId;
        this.activity.handler.sendMessage(this.activity.handler.obtainMessage(2, this.carId));
    }
}
