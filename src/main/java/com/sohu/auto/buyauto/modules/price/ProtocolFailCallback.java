/*
 * When the dealer request fails, posts message 103 so the quote list is drawn with the dealers
 * already held and loading is hidden.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

/**
 * 获取经销商失败的回调.
 */
final class ProtocolFailCallback implements TaskCallback {
    /**
     * 当前Activity
     */
    final CarModelNewActivity activity;

    ProtocolFailCallback(CarModelNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(ErrorResponse error, RequestTask task) {
        // Only a non-null error causes the message to be posted.
        if (null != error) {
            activity.handler.sendEmptyMessage(103);
        }
    }
}
