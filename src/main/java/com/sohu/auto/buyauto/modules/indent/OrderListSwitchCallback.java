/*
 * Stores one of IndentListNewActivity1's two order lists when a list request ends, then posts a
 * message to its handler. type picks the field: feedbackOrders for 0 and closedOrders for 3. what
 * picks the message; the handler refreshes the feedback list on 11 and the closed list on 21.
 */
package com.sohu.auto.buyauto.modules.indent;

import com.sohu.auto.buyauto.protocol.order2.OrderListResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class OrderListSwitchCallback implements ResultListener {
    final IndentListNewActivity1 activity;
    /**
     * 订单类型（0 或 3）
     */
    private final int type;
    /**
     * what值, 异步通讯返回finish消息监听
     */
    private final int what;

    /**
     * 构造器
     * 
     * @param type
     *            订单类型（0 或 3）
     * @param what
     *            发送给handler的消息
     */
    OrderListSwitchCallback(IndentListNewActivity1 activity, int type, int what) {
        this.activity = activity;
        this.type = type;
        this.what = what;
    }

    /**
     * 任务结束接口
     */
    @Override
    public void onTaskEnd(Response response) {
        OrderListResponse orderResponse = (OrderListResponse) response;
        switch (type) {
            case 0:
                activity.feedbackOrders = orderResponse.orders;
                break;
            case 3:
                activity.closedOrders = orderResponse.orders;
                break;
        }
        // The message is posted even when type is neither 0 nor 3, in which case nothing was
        // stored.
        activity.handler.sendEmptyMessage(what);
    }

}
