/*
 * Reports a failed order-list request in IndentListNewActivity as handler message 2, which toasts
 * the text and ends the list's pull-to-refresh. A null error response posts nothing.
 */
package com.sohu.auto.buyauto.modules.indent;

import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;

final class OrderListErrorCallback implements TaskCallback {
    final IndentListNewActivity activity;

    /**
     * IndentListNewActivity
     * 
     * @param activity
     */
    OrderListErrorCallback(IndentListNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(ErrorResponse errorResponse, RequestTask requestTask) {
        if (errorResponse != null) {
            // Error code 100005 is shown as a fixed no-orders text instead of the server's
            // message.
            if (errorResponse.getCode() == 100005) {
                activity.handler.sendMessage(activity.handler.obtainMessage(2,
                        "没有订单信息"));
            } else {
                activity.handler.sendMessage(activity.handler.obtainMessage(2,
                        errorResponse.getMessage()));
            }

        }
    }
}
