/*
 * Stores the order list from a successful response on the second order list activity, replacing
 * its previous orders, then sends empty message 4 to that activity's handler.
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
final class IndentCountCallback implements ResultListener {
    IndentCountCallback(IndentListActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskEnd(Response response) {
        OrderListResponse orderListResponse = (OrderListResponse) response;
        activity.orders = orderListResponse.orders;
        activity.handler.sendEmptyMessage(4);
    }

    private final IndentListActivity1 activity;
}
