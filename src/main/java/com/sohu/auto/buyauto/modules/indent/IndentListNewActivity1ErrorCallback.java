package com.sohu.auto.buyauto.modules.indent;

import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;

final class IndentListNewActivity1ErrorCallback implements TaskCallback {
    final IndentListNewActivity1 activity;

    /**
     * IndentListNewActivity1
     * 
     * @param activity
     */
    IndentListNewActivity1ErrorCallback(IndentListNewActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(ErrorResponse errorResponse, RequestTask requestTask) {
        // A null error response sends nothing. Code 100005 replaces the server message with a
        // fixed no-orders text. Both go as message 3, which toasts and calls onRefreshComplete() on both lists.
        if (errorResponse != null) {
            if (errorResponse.getCode() == 100005) {
                activity.handler.sendMessage(activity.handler.obtainMessage(3,
                        "没有订单信息"));
            } else {
                activity.handler.sendMessage(activity.handler.obtainMessage(3,
                        errorResponse.getMessage()));
            }

        }
    }
}
