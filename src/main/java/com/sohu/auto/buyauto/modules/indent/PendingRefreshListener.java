/*
 * Handles a pull-down on IndentListNewActivity1's feedback list. With no network (type -1) it
 * posts message 3 with the network error text, which toasts and ends the refresh on both lists.
 * Otherwise it stamps the header with the current date and time and requests order data.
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
final class PendingRefreshListener implements PullToRefreshListener<ListView> {
    final IndentListNewActivity1 activity;

    /**
     * IndentListNewActivity1
     * 
     * @param activity
     */
    PendingRefreshListener(IndentListNewActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (-1 == ToastUtil.getNetworkType(activity.context)) {

            activity.handler.sendMessage(activity.handler.obtainMessage(3,
                    activity.getString(R.string.err_net)));

        } else {

            String label = DateUtils.formatDateTime(activity.context, System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);
            activity.feedbackListView.setLastUpdatedLabel(label);
            // 11 is the message the handler answers by refreshing feedbackAdapter and ending
            // feedbackListView's refresh.
            activity.requestOrderData(11, 0);
        }
    }

}
