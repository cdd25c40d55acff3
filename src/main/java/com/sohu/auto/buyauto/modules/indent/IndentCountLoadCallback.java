/*
 * Replaces the second order list activity's orders with those in a successful response, then
 * notifies the activity's handler with an empty message.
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
final class IndentCountLoadCallback implements ResultListener {
    IndentCountLoadCallback(IndentListActivity1 activity) {
        this.activity = activity;
        what = 0;
    }

    @Override
    public final void onTaskEnd(Response response) {
        OrderListResponse orderListResponse = (OrderListResponse) response;
        activity.orders = orderListResponse.orders;
        // what is always 0 here, because the constructor sets it and the field is final.
        activity.handler.sendEmptyMessage(what);
    }

    private final int what;
    private final IndentListActivity1 activity;
}
