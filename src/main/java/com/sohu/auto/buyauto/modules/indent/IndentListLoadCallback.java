/*
 * Replaces the first order list activity's orders with the list in a successful response, then
 * sends an empty message to that activity's handler.
 */
package com.sohu.auto.buyauto.modules.indent;

import com.sohu.auto.buyauto.protocol.order2.OrderListResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

/**
 * 
 * 
 * 解析订单请求返回参数
 * 
 */
final class IndentListLoadCallback implements ResultListener {
    IndentListLoadCallback(IndentListActivity activity) {
        this.activity = activity;
        what = 0;
    }

    @Override
    public final void onTaskEnd(Response response) {
        OrderListResponse orderListResponse = (OrderListResponse) response;
        activity.orders = orderListResponse.orders;
        // what is fixed at 0 by the constructor.
        activity.handler.sendEmptyMessage(what);
    }

    private final int what;
    private final IndentListActivity activity;
}
