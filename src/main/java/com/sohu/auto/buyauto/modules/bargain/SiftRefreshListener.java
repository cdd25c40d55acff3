/*
 * Drives pull-to-refresh and load-more for the sift bargain list, five bargains per page. Both
 * paths first set the list's last-updated label to the current date and time. A refresh asks for a
 * fresh load without changing pageIndex here. A load-more asks for the next page only while the
 * total exceeds the bargains already covered.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.sohu.auto.buyauto.modules.base.view.pullview.PullRefreshListener;

final class SiftRefreshListener implements PullRefreshListener<ListView> {
    final SiftBargainListActivity activity;

    SiftRefreshListener(SiftBargainListActivity siftBargainListActivity) {
        this.activity = siftBargainListActivity;
    }

    @Override
    public final void onRefresh() {
        String label = DateUtils.formatDateTime(this.activity.context, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

        // 更新前先设置下
        this.activity.listView.setLastUpdatedLabel(label);

        this.activity.loadBargains(false);
    }

    @Override
    public final void onLoadMore() {
        String label = DateUtils.formatDateTime(this.activity.context, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

        // 更新前先设置下
        this.activity.listView.setLastUpdatedLabel(label);

        // 如果还有,则请求
        if (this.activity.resultCount > (this.activity.pageIndex + 1) * 5) {
            // The guard compares resultCount with (pageIndex + 1) * 5. With 12 results, page 0
            // gives 12 > 5 and page 1 is loaded, and page 1 gives 12 > 10 and page 2 is loaded.
            // Page 2 gives 12 > 15, which is false, so a no-more toast is sent as message 6.
            this.activity.pageIndex++;
            this.activity.loadBargains(true);
        }
        else {
            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(6, "暂无更多报价信息"));
        }
    }
}
