/*
 * Reloads the car detail for a tapped row of IndentListNewActivity1's closed list, but only when
 * that order's offerState is "3"; other states do nothing. The row position indexes closedOrders
 * directly.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.View;

import com.sohu.auto.buyauto.entitys.Order;
import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;

final class ShippedOrderClickListener extends ItemClickListener {
    final IndentListNewActivity1 activity;

    /** 
     * @param activity
     */
    ShippedOrderClickListener(IndentListNewActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Order order = activity.closedOrders.get(position);
        if (order.offerState.equals("3")) {
            activity.reloadCarDetail(order);
        }
    }

}
