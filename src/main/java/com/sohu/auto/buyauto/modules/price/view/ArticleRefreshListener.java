/*
 * Handles pull-down refresh and pull-up load-more on the article list, stopping with a
 * network-error message when the network check returns -1. Otherwise it stamps the last-updated
 * label and requests articles for the view's seriesId. The two paths differ only in the paging
 * mark they pass: "-1" for a refresh, or the last article id for load-more. ArticleListCallback
 * compares against that same mark.
 */
package com.sohu.auto.buyauto.modules.price.view;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullRefreshListener;
import com.sohu.auto.buyauto.util.ToastUtil;

final class ArticleRefreshListener implements PullRefreshListener<ListView> {

    final CarEvaluationQuotationShopGuideView view;

    ArticleRefreshListener(CarEvaluationQuotationShopGuideView view) {
        this.view = view;
    }

    @Override
    public void onRefresh() {
        // 刷新数据时检查网络情况，没有的话提示错误。
        if (-1 == ToastUtil.getNetworkType(view.context)) {
            // Message 6 carries the error text as its obj, and no request is sent.
            view.handler.sendMessage(view.handler.obtainMessage(
                    6, view.context.getString(R.string.err_net)));
        } else {
            // The label is set before the request goes out, so it shows when the user asked, not
            // when the data arrived.
            view.listView.setLastUpdatedLabel(DateUtils.formatDateTime(view.context, System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));
            // "-1" asks for the first page, and the callbacks treat it as a fresh load.
            view.requestShopGuide(view.seriesId, "-1");
        }
    }

    @Override
    public void onLoadMore() {
        if (-1 == ToastUtil.getNetworkType(view.context)) {
            view.handler.sendMessage(view.handler.obtainMessage(
                    6, view.context.getString(R.string.err_net)));
        } else {
            view.listView.setLastUpdatedLabel(DateUtils.formatDateTime(view.context, System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));
            // lastArticleId, the last article id from the previous result, asks for the page that follows
            // it.
            view.requestShopGuide(view.seriesId, view.lastArticleId);

        }
    }
}
