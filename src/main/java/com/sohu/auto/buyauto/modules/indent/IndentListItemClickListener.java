/*
 * Routes a click on the second order list according to the order's offerState. States 0, 1, 3, 5
 * and 6 each start a request through IndentListActivity1; state 2 and unlisted states do nothing.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.View;

import com.sohu.auto.buyauto.entitys.Order;
import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;

/**
 * 订单点击，根据订单状态的不同，跳转到不同的页面
 * 
 * 
 * 
 */
final class IndentListItemClickListener extends ItemClickListener {

    IndentListItemClickListener(IndentListActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes filteredOrders, the list the adapter is built from, and not the full
        // orders list.
        Order order = activity.filteredOrders.get(position);
        if (order.offerState.equals("0")) {
            IndentListActivity1.requestOrderCarStyle(activity, order);
        } else if (order.offerState.equals("1")) {
            IndentListActivity1.requestOffer(activity, order);
        } else if (order.offerState.equals("2")) {
        } else if (order.offerState.equals("3")) {
            IndentListActivity1.requestCarStyle(activity, order);
        } else if (order.offerState.equals("5")) {
            // States 5 and 6 pass the state itself as the second argument, together with the offer
            // id.
            IndentListActivity1.requestOrderInfo(activity, "5", order.offerId);
        } else if (order.offerState.equals("6")) {
            IndentListActivity1.requestOrderInfo(activity, "6", order.offerId);
        }
    }

    private final IndentListActivity1 activity;
}
