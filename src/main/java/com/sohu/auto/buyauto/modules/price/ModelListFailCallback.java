/*
 * When the quote list request fails, posts message 102 so the page flow goes on with whatever
 * quotes the activity already holds.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

/**
 * 获取报价列表失败的回调.
 */
final class ModelListFailCallback implements TaskCallback {
    /**
     * 当前Activity
     */
    final CarModelNewActivity activity;

    ModelListFailCallback(CarModelNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(ErrorResponse error, RequestTask task) {
        // A null error means the request did not fail, so nothing is posted.
        if (null != error) {
            activity.handler.sendEmptyMessage(102);
        }
    }
}
