/*
 * Handles a pull-to-refresh on the second order list. With no network it sends message 3 with the
 * network error text; otherwise it stamps the last-updated label with the current date and time
 * and reloads the orders.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshBase;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshListener;
import com.sohu.auto.buyauto.util.ToastUtil;

/**
 * 
 * 
 * 刷新订单列表。
 * 
 */
final class IndentListPullRefreshListener implements PullToRefreshListener<ListView> {
    IndentListPullRefreshListener(IndentListActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A network type of -1 from ToastUtil.getNetworkType is treated as offline, and ending the
        // refresh state is then left to the handler's message 3.
        if (-1 == ToastUtil.getNetworkType(activity.context)) {
            activity.handler.sendMessage(activity.handler.obtainMessage(3, activity.getString(R.string.err_net)));
        } else {
            activity.listView.setLastUpdatedLabel(DateUtils.formatDateTime(activity.context, System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL));
            activity.reloadOrders();            
        }
    }

    private final IndentListActivity1 activity;
}
