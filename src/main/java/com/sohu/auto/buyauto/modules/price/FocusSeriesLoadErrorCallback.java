/*
 * Turns a failed load on the focus-series screen into message 1 on its handler, with the text to
 * show as the message object.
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
final class FocusSeriesLoadErrorCallback implements TaskCallback {
    final FocusSeriesNewActivity activity;

    FocusSeriesLoadErrorCallback(FocusSeriesNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished(ErrorResponse error, RequestTask requestTask) {
        if (error != null) {
            // Code 100005 sends a fixed no-data text instead of the server message; other codes
            // forward error.getMessage(), and a null error posts nothing.
            if (error.getCode() == 100005) {// 无数据
                activity.handler.sendMessage(activity.handler.obtainMessage(1,
                        "没有数据"));
            } else {
                activity.handler.sendMessage(activity.handler.obtainMessage(1,
                        error.getMessage()));
            }
        }
    }
}
