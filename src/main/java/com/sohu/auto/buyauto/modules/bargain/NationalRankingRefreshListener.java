/*
 * Drives pull-to-refresh and load-more for the national ranking list, ten cars per page. Both
 * paths first stamp the list's last-updated label with the current date and time. A refresh resets
 * paging and clears the list before loading the first page. A load-more asks for the next page
 * only while the total exceeds the cars already covered.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.sohu.auto.buyauto.modules.base.view.pullview.PullRefreshListener;

final class NationalRankingRefreshListener implements PullRefreshListener<ListView> {
    final NationalSaleRankingActivity activity;

    NationalRankingRefreshListener(NationalSaleRankingActivity nationalSaleRankingActivity) {
        this.activity = nationalSaleRankingActivity;
    }

    @Override
    public final void onRefresh() {
        String label = DateUtils.formatDateTime(this.activity.context, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

        // 更新前先设置下
        this.activity.listView.setLastUpdatedLabel(label);

        // Page index, total and list are reset together, so the first-page response replaces the
        // list rather than appending to it.
        this.activity.pageIndex = 0;
        this.activity.resultCount = 0;
        if (this.activity.saleCars != null) {
            this.activity.saleCars.clear();
        }

        this.activity.loadData(false);
    }

    @Override
    public final void onLoadMore() {
        String label = DateUtils.formatDateTime(this.activity.context, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

        // 更新前先设置下
        this.activity.listView.setLastUpdatedLabel(label);

        // 如果还有,则请求
        if (this.activity.resultCount > (this.activity.pageIndex + 1) * 10) {
            // The guard above compares the total with (pageIndex + 1) * 10. With a total of 25 at
            // page 1, 25 > 20 holds, so page 2 is loaded. At page 2, 25 > 30 fails, so a no-more
            // toast is shown instead.
            this.activity.pageIndex++;
            this.activity.loadData(true);
        }
        else {
            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(4, "暂无更多信息"));
        }
    }
}
