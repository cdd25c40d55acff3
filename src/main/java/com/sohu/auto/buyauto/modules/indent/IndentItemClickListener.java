/*
 * Routes a click on the first order list according to the order's offerState. Some states open a
 * page directly, others start a request through IndentListActivity, and the remaining states do
 * nothing.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyauto.entitys.Order;
import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;

/**
 * 订单点击，根据订单状态的不同，跳转到不同的页面
 * 
 * 
 * 
 */
final class IndentItemClickListener extends ItemClickListener {

    IndentItemClickListener(IndentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes activity.orders directly, so the rows shown must line up one-to-one
        // with that list.
        Order order = activity.orders.get(position);
        // equals is called on offerState, so a null state throws NullPointerException.
        if (order.offerState.equals("0")) {
            // 跳转到等待经销商跟进页面
            Intent intent = new Intent(activity.context, WaitDealerFeedbackAcitvity.class);
            intent.putExtra("Order", order);
            activity.startActivity(intent);
        } else if (order.offerState.equals("1")) {
            // 跳转到等待选择经销商页面
            Intent intent = new Intent(activity, WaitSelectDealerActivity.class);
            intent.putExtra("Order", order);
            activity.startActivity(intent);
        } else if (order.offerState.equals("2")) {
        } else if (order.offerState.equals("3")) {
            // States 2 and 7, and any state not listed, fall through without action; state 6
            // passes the model name and the offer id.
            IndentListActivity.requestCarStyle(activity, order);
        } else if (order.offerState.equals("7")) {
        } else if (order.offerState.equals("6")) {
            IndentListActivity.requestOrderInfo(activity, order.modelname, order.offerId);
        }
    }

    private final IndentListActivity activity;
}
