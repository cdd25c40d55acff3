/*
 * Handles a pull-down on IndentListNewActivity's list. Without a network it reports the error
 * through the handler. Otherwise it stamps the pull header with the current time and reloads
 * orders.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshBase;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshListener;
import com.sohu.auto.buyauto.util.ToastUtil;

/**
 * 下拉刷新监听
 * 
 */
final class IndentListRefreshListener2 implements PullToRefreshListener<ListView> {
    final IndentListNewActivity activity;

    /**
     * IndentListNewActivity
     * 
     * @param activity
     */
    IndentListRefreshListener2(IndentListNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Network type -1 means no connection: post message 3, which toasts the error and calls
        // onRefreshComplete() on the list, and make no request.
        if (-1 == ToastUtil.getNetworkType(activity.context)) {

            activity.handler.sendMessage(activity.handler.obtainMessage(3,
                    activity.getString(R.string.err_net)));

        } else {

            // The label shows the date and time in abbreviated form. It is set before the load
            // starts, so the header shows this pull's time while the request runs.
            String label = DateUtils.formatDateTime(activity.context, System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);
            activity.listView.setLastUpdatedLabel(label);

            // Passes the activity's offerState field as it stands at the moment of the pull.
            activity.loadOrders(activity.offerState);
        }
    }
}
