/*
 * Applies the UI changes that IndentListNewActivity's callbacks post to its handler. Message 0
 * refreshes the adapter and ends pull-to-refresh. Messages 2 and 3 toast the text in msg.obj and
 * end it. Message 1 updates the voucher count badge, and message 4 creates or invalidates the
 * adapter over activity.orders. The callbacks store new data on the activity before they post, so
 * these cases read fields that are already updated.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sohu.auto.buyauto.modules.indent.adapter.IndentAdapter;
import com.sohu.auto.buyauto.util.ToastUtil;

/**
 * 订单列表界面消息处理器
 * 
 */
final class IndentListNewActivityHandler implements Handler.Callback {
    final IndentListNewActivity activity;

    /**
     * IndentListNewActivity
     * 
     * @param activity
     */
    IndentListNewActivityHandler(IndentListNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Cast before the switch, so every message's obj must be null or a String, though only
        // cases 2 and 3 use it.
        String str = (String) msg.obj;
        switch (msg.what) {
            // 列表刷新完成
            case 0:
                activity.refreshAdapter();
                activity.listView.onRefreshComplete();
                break;

            // 错误提示
            case 2:
                ToastUtil.showToast(activity.context, str);
                activity.listView.onRefreshComplete();
                break;

            case 3:
                ToastUtil.showToast(activity.context, str);
                activity.listView.onRefreshComplete();
                break;

            // 数量提示
            case 1:
                if (activity.vouchers.size() == 0) {
                    activity.numberTipsTextView.setVisibility(View.GONE);

                } else if (activity.vouchers.size() > 0) {

                    // Counts above 99 are capped, so 120 vouchers show "99"; an empty voucher list
                    // hides the badge instead.
                    if (activity.vouchers.size() > 99) {
                        activity.numberTipsTextView.setText("99");
                    } else {
                        activity.numberTipsTextView.setText(Integer.toString(activity.vouchers.size()));
                    }
                }
                break;
            // 创建或更新Adapter
            case 4:
                // The first load builds the adapter over the current orders; later loads only call
                // the notify methods on the existing adapter.
                if (activity.adapter == null) {
                    activity.adapter = new IndentAdapter(activity.context, activity.orders);
                } else {
                    activity.adapter.notifyDataSetInvalidated();
                    activity.adapter.notifyDataSetChanged();
                }
                break;
        }
        // Returning false lets the owning Handler's own handleMessage run as well.
        return false;
    }

}
