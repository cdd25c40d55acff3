/*
 * When the parameter request fails, posts message 104 so the parameter page is drawn with any
 * trimDetails already held and loading is hidden.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

/**
 * 获取车型参数失败的回调。
 */
final class SpecLoadFailCallback implements TaskCallback {
    /**
     * 当前Activity。
     */
    final CarModelNewActivity activity;

    SpecLoadFailCallback(CarModelNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(ErrorResponse error, RequestTask task) {
        // Nothing is posted when error is null, which means no failure.
        if (null != error) {
            activity.handler.sendEmptyMessage(104);
        }
    }
}
