package com.sohu.auto.buyauto.modules.quote;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.sohu.auto.buyauto.modules.base.view.pullview.PullRefreshListener;

/**
 * A pull down reloads the current tab. The list callbacks replace the list with each reply, so
 * there is no next page to load.
 */
final class QuoteListPullListener implements PullRefreshListener<ListView> {
    final QuoteListActivity activity;

    QuoteListPullListener(QuoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.listView.setLastUpdatedLabel(DateUtils.formatDateTime(activity.context, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL));
        activity.requestQuotes(activity.tabType);
    }

    @Override
    public final void onLoadMore() {
        activity.handler.sendMessage(activity.handler.obtainMessage(6, "暂无更多报价信息"));
    }
}
