/*
 * Message callback of the first order list screen. Error messages show a toast and fall back to
 * the empty view when there are no orders. Message 0 shows the loaded orders or the empty view,
 * message 1 updates the voucher badge, and message 4 creates or refreshes the adapter.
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
final class IndentListHandler implements Handler.Callback {
    IndentListHandler(IndentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Every message's obj is cast to String, so senders must put a String or null there.
        String s = (String) message.obj;
        switch (message.what) {
        case 3:
            ToastUtil.showToast(activity.context, s);
            activity.listView.onRefreshComplete();
            break;

        case 0:
            // A null or empty order list hides the list and shows emptyLayout; on this path the
            // loading indicator is hidden only when orders are present.
            if (activity.orders != null && activity.orders.size() != 0) {
                IndentListActivity.refreshAdapter(activity);
                IndentListActivity.hideLoading(activity);
            } else {
                activity.listView.setVisibility(View.GONE);
                activity.emptyLayout.setVisibility(View.VISIBLE);
            }
            activity.listView.onRefreshComplete();
            break;

        case 2:
            ToastUtil.showToast(activity.context, s);
            IndentListActivity.hideLoading(activity);
            // Message 2 keeps the list visible while orders are still held from an earlier load,
            // so a failed refresh does not clear the data already shown.
            if (activity.orders == null || activity.orders.size() == 0) {
                activity.listView.setVisibility(View.GONE);
                activity.emptyLayout.setVisibility(View.VISIBLE);
            }
            activity.listView.onRefreshComplete();
            break;

        case 1:
            if (activity.vouchers.size() == 0) {
                activity.numberTipsTextView.setVisibility(View.GONE);
            } else if (activity.vouchers.size() > 0) {
                if (activity.vouchers.size() > 99) {
                    activity.numberTipsTextView.setText("99");
                } else {
                    activity.numberTipsTextView.setText(Integer.toString(activity.vouchers.size()));
                }
            }
            break;
            
        case 4:
           if(activity.adapter == null)
           {
               activity.adapter = new IndentAdapter(activity.context ,activity.orders);
           }else{
               activity.adapter.notifyDataSetInvalidated();
               activity.adapter.notifyDataSetChanged();
           }
            break;
        }
        return false;
    }

    private final IndentListActivity activity;
}
