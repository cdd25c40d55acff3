/*
 * Handles a pull-to-refresh on the first order list. Offline, it sends message 3 with the network
 * error text; online, it labels the last update with the current abbreviated date and time and
 * reloads the orders for the list type.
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
final class IndentListRefreshListener implements PullToRefreshListener<ListView> {
    IndentListRefreshListener(IndentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // getNetworkType returning -1 means no network here, so nothing is loaded.
        if (-1 == ToastUtil.getNetworkType(activity.context)) {
            activity.handler.sendMessage(activity.handler.obtainMessage(3, activity.getString(R.string.err_net)));
        } else {
            // FORMAT_ABBREV_ALL shortens the month and weekday names in the label.
            activity.listView.setLastUpdatedLabel(DateUtils.formatDateTime(activity.context, System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL));
            // listType 1 loads states "0,1"; any other listType value loads state "7".
            if(activity.listType == 1){
                activity.loadOrders("0,1");
            }else{
                activity.loadOrders("7");
            }
        }
    }

    private final IndentListActivity activity;
}
