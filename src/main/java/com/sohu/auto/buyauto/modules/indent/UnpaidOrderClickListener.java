/*
 * Requests the car detail for a tapped row of IndentListNewActivity1's feedback list, but only
 * when that order's offerState is "0"; other states do nothing. The row position indexes
 * feedbackOrders directly.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.View;

import com.sohu.auto.buyauto.entitys.Order;
import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;

final class UnpaidOrderClickListener extends ItemClickListener {
    final IndentListNewActivity1 activity;

    /**
     * IndentListNewActivity1
     * 
     * @param activity
     */
    UnpaidOrderClickListener(IndentListNewActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Order order = activity.feedbackOrders.get(position);
        if (order.offerState.equals("0")) {
            activity.requestCarDetail(order);
        }
    }

}
