/*
 * Reports a failed order request on the second list by sending message 2 with a text to that
 * activity's handler.
 */
package com.sohu.auto.buyauto.modules.indent;

import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;

/**
 * 
 * 
 * 订单请求失败回调
 * 
 */
final class IndentListErrorCallback1 implements TaskCallback {

    IndentListErrorCallback1(IndentListActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(ErrorResponse errorResponse, RequestTask task) {
        if (errorResponse != null) {
            // Code 100005 is replaced by a fixed text, and other codes pass
            // errorResponse.getMessage(); with a null errorResponse no message is sent.
            if (errorResponse.getCode() == 100005) {
                activity.handler.sendMessage(activity.handler.obtainMessage(2, "没有订单信息"));
            } else {
                activity.handler.sendMessage(activity.handler.obtainMessage(2, errorResponse.getMessage()));
            }
        }
    }

    private final IndentListActivity1 activity;
}
