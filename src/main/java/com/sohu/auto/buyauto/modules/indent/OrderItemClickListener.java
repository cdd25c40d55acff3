/*
 * Routes a tap on an order row in IndentListNewActivity to the request that fits that order's
 * offerState. The row position indexes activity.orders directly, so the list must still match the
 * rows on screen.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.View;

import com.sohu.auto.buyauto.entitys.Order;
import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;

/**
 * 订单列表项点击监听
 * 
 */
final class OrderItemClickListener extends ItemClickListener {
    final IndentListNewActivity activity;

    /**
     * IndentListNewActivity
     * 
     * @param activity
     */
    OrderItemClickListener(IndentListNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Order item = activity.orders.get(position);
        // offerState is compared as a string. "0", "1", "3", "5" and "6" each start a request,
        // while "2" and any other value do nothing. A null offerState throws.
        if (item.offerState.equals("0")) {
            IndentListNewActivity.requestOffer(activity, item);
        } else if (item.offerState.equals("1")) {
            IndentListNewActivity.requestCarStyle(activity, item);
        } else if (item.offerState.equals("2")) {
            // 无操作
        } else if (item.offerState.equals("3")) {
            IndentListNewActivity.requestOrderCarStyle(activity, item);
        } else if (item.offerState.equals("5")) {
            IndentListNewActivity.requestOrderInfo(activity, "5", item.offerId);
        } else if (item.offerState.equals("6")) {
            IndentListNewActivity.requestOrderInfo(activity, "6", item.offerId);
        }
    }

}
