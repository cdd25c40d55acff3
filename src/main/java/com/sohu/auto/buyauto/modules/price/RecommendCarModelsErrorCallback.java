/*
 * Turns a failed request on the recommended-models screen into message 0 with the text to show;
 * RecommendCarModelsMessageHandler toasts message 0.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

/**
 * <p>
 * <pre>
 * Title:推荐车型
 * </pre>
 * <pre>
 * Description:加载失败
 * </pre>
 * </p>
 */
final class RecommendCarModelsErrorCallback implements TaskCallback {
    final RecommendCarModelsActivity activity;

    RecommendCarModelsErrorCallback(RecommendCarModelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished(ErrorResponse error, RequestTask requestTask) {
        if (error != null) {
            // Code 100005 gets a fixed text; any other code forwards the server message, and a
            // null error posts nothing.
            if (error.getCode() == 100005) {// 无数据
                activity.handler.sendMessage(activity.handler.obtainMessage(0,
                        "该车暂不支持报价"));
            } else {
                activity.handler.sendMessage(activity.handler.obtainMessage(0,
                        error.getMessage()));
            }
        }
    }
}
