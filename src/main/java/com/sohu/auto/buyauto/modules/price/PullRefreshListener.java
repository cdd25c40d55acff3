/*
 * Handles the result list's pull gestures. Both actions first stamp the current date and time as
 * the last-updated label. Refresh calls loadConditionCars with isMore false, and load-more fetches
 * the next page only while results remain.
 */
package com.sohu.auto.buyauto.modules.price;

import android.text.format.DateUtils;
import android.widget.ListView;

final class PullRefreshListener implements com.sohu.auto.buyauto.modules.base.view.pullview.PullRefreshListener<ListView> {

    private final TabCarPriceActivity activity;

    PullRefreshListener(TabCarPriceActivity tabCarPriceActivity) {
        activity = tabCarPriceActivity;
    }

    public final void onRefresh() {
        String label = DateUtils.formatDateTime(activity.context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                | DateUtils.FORMAT_ABBREV_ALL);
        activity.resultListView.setLastUpdatedLabel(label);
        TabCarPriceActivity.loadConditionCars(activity, false);
    }

    public final void onLoadMore() {
        String label = DateUtils.formatDateTime(activity.context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                | DateUtils.FORMAT_ABBREV_ALL);
        activity.resultListView.setLastUpdatedLabel(label);
        // Assumes ten rows per page. With resultCount 25, pageIndex 0 and 1 pass (25 > 10, 25 >
        // 20) and load pages 1 and 2. At pageIndex 2, 25 > 30 fails, so message 6 shows a
        // no-more-results toast and ends the refresh.
        if (activity.resultCount > 10 * (activity.pageIndex + 1)) {
            activity.pageIndex = activity.pageIndex + 1;
            TabCarPriceActivity.loadConditionCars(activity, true);
        }
        else {
            activity.handler.sendMessage(activity.handler.obtainMessage(6, "暂无更多筛选结果"));
        }
    }
}
