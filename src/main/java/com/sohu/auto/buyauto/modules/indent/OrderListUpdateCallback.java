/*
 * Replaces IndentListNewActivity's orders with the list from a finished order-list request. It
 * then posts message 4, so the handler creates the adapter or notifies the existing one.
 */
package com.sohu.auto.buyauto.modules.indent;

import com.sohu.auto.buyauto.protocol.order2.OrderListResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class OrderListUpdateCallback implements ResultListener {
    final IndentListNewActivity activity;

    /**
     * 构造器
     * 
     * @param activity
     *            IndentListNewActivity
     */
    OrderListUpdateCallback(IndentListNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskEnd(Response response) {
        OrderListResponse orderListResponse = (OrderListResponse) response;

        // Assigned before posting, so the handler reads the new list.
        activity.orders = orderListResponse.orders;

        activity.handler.sendEmptyMessage(4);
    }
}
