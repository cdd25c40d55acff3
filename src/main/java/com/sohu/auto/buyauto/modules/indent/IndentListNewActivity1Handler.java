/*
 * Runs the UI updates that IndentListNewActivity1's callbacks and refresh listeners post as
 * messages. Message 1 sets the voucher badge, 3 shows an error, and 11 and 21 refresh the feedback
 * list and the closed list. Each list case notifies that list's adapter before it ends the
 * pull-to-refresh, so the list redraws with the new data.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sohu.auto.buyauto.util.ToastUtil;

/**
 * 订单列表消息处理handle
 * 
 */
final class IndentListNewActivity1Handler implements Handler.Callback {
    final IndentListNewActivity1 activity;

    /**
     * IndentListNewActivity1
     * 
     * @param activity
     */
    IndentListNewActivity1Handler(IndentListNewActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The cast runs before the switch, so every message's obj must be null or a String, even
        // though only case 3 reads it.
        String str = (String) msg.obj;
        switch (msg.what) {

            // 数量提示
            case 1:
                if (activity.vouchers.size() == 0) {
                    activity.numberTipsView.setVisibility(View.GONE);

                } else if (activity.vouchers.size() > 0) {

                    // Counts above 99 are capped, so 150 vouchers show "99" and 7 vouchers show
                    // "7".
                    if (activity.vouchers.size() > 99) {
                        activity.numberTipsView.setText("99");
                    } else {
                        activity.numberTipsView.setText(Integer.toString(activity.vouchers.size()));
                    }
                }
                break;

            // 错误提示
            case 3:
                // An error is not tied to one list, so onRefreshComplete() is called on both.
                ToastUtil.showToast(activity.context, str);
                activity.feedbackListView.onRefreshComplete();
                activity.closedListView.onRefreshComplete();
                break;

            case 11:
                activity.feedbackAdapter.notifyDataSetChanged();
                activity.feedbackListView.onRefreshComplete();
                break;

            case 21:
                activity.closedAdapter.notifyDataSetChanged();
                activity.closedListView.onRefreshComplete();
                break;
        }
        // Returning false lets the owning Handler's own handleMessage run after this callback.
        return false;
    }

}
