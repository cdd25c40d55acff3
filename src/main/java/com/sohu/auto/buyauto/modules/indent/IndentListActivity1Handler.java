/*
 * Message callback of the second order list screen. It shows toasts for errors, filters the orders
 * and refreshes or builds the adapter when orders arrive, and updates the voucher count badge.
 * Most list cases also end the pull-to-refresh state.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sohu.auto.buyauto.modules.indent.adapter.IndentAdapter;
import com.sohu.auto.buyauto.util.ToastUtil;

/**
 * 
 * 
 * 信息处理
 * 
 */
final class IndentListActivity1Handler implements Handler.Callback {
    IndentListActivity1Handler(IndentListActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // obj is cast to String for every message, so any message sent here must carry a String or
        // null in obj.
        String s = (String) message.obj;
        switch (message.what) {
        case 3:
            ToastUtil.showToast(activity.context, s);
            activity.listView.onRefreshComplete();
            break;

        case 0:
            activity.refreshAdapter();
            activity.listView.onRefreshComplete();
            break;

        case 4:
            // Message 4 does nothing unless page is 1, including ending the refresh state.
            if (activity.page == 1) {
                activity.filterOrders("0"); // 过滤后再刷新列表
                if (activity.adapter == null) {
                    activity.adapter = new IndentAdapter(activity.context, activity.filteredOrders);
                } else {
                    activity.adapter.notifyDataSetInvalidated();
                    activity.adapter.notifyDataSetChanged();
                }
                activity.listView.onRefreshComplete();
            }
            break;
        case 2:
            ToastUtil.showToast(activity.context, s);
            activity.listView.onRefreshComplete();
            break;

        case 1:
            if (activity.vouchers.size() == 0) {
                activity.numberTipsTextView.setVisibility(View.GONE);
            } else if (activity.vouchers.size() > 0) {
                // The badge is capped: 150 vouchers show 99, 7 vouchers show 7, and an empty list
                // hides the badge.
                if (activity.vouchers.size() > 99) {
                    activity.numberTipsTextView.setText("99");
                } else {
                    activity.numberTipsTextView.setText(Integer.toString(activity.vouchers.size()));
                }
            }
            break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    private final IndentListActivity1 activity;
}
