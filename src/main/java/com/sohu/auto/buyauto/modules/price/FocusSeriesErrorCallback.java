/*
 * Turns a failed request from the focus-series screen into message 6 on that screen's handler,
 * with the text to show as the message object.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

/**
 * 
 * <p>
 * 
 * <pre>
 * Title:关注车型
 * </pre>
 * 
 * <pre>
 * Description:加载失败
 * </pre>
 * 
 * </p>
 */
final class FocusSeriesErrorCallback implements TaskCallback {
    final FocusSeriesNewActivity activity;

    FocusSeriesErrorCallback(FocusSeriesNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished(ErrorResponse error, RequestTask requestTask) {
        if (error != null) {
            // Code 100005 gets a fixed text in place of the server message; any other code passes
            // error.getMessage() through, and a null error sends nothing.
            if (error.getCode() == 100005) {// 无数据
                activity.handler.sendMessage(activity.handler.obtainMessage(6,
                        "该车暂不支持报价"));
            } else {
                activity.handler.sendMessage(activity.handler.obtainMessage(6,
                        error.getMessage()));
            }
        }
    }
}
