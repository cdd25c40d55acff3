/*
 * Stores the orders from a finished order-list request on IndentListNewActivity and posts message
 * 0. That message refreshes the adapter and ends the list's pull-to-refresh.
 */
package com.sohu.auto.buyauto.modules.indent;

import com.sohu.auto.buyauto.protocol.order2.OrderListResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class OrderListWhatCallback implements ResultListener {
    final IndentListNewActivity activity;
    /**
     * what值, 异步通讯返回finish消息监听
     */
    private final int what;

    /**
     * 构造器
     * 
     * @param activity
     *            IndentListNewActivity
     */
    OrderListWhatCallback(IndentListNewActivity activity) {
        this.activity = activity;
        // Fixed at 0 for every instance, since no constructor takes another value.
        this.what = 0;
    }

    /**
     * 任务结束接口
     */
    @Override
    public void onTaskEnd(Response response) {
        OrderListResponse orderListResponse = (OrderListResponse) response;

        activity.orders = orderListResponse.orders;

        activity.handler.sendEmptyMessage(what);
    }

}
