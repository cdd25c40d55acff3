/*
 * Stores the trim parameter details from a finished request on activity.trimDetails and posts
 * message 104, which draws the parameter page and hides loading.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.protocol.quote.TrimDetailResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

/**
 * 获取车型参数的回调。
 */
final class SpecLoadCallback implements ResultListener {
    /**
     * 当前Activity。
     */
    final CarModelNewActivity activity;

    SpecLoadCallback(CarModelNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskEnd(Response response) {
        // The cast expects the TrimDetailResponse of the protocol.quote package, not the
        // same-named class CarDetailLoadCallback uses.
        TrimDetailResponse trimResponse = (TrimDetailResponse) response;
        activity.trimDetails = trimResponse
                .details;
        activity.handler.sendEmptyMessage(104);
    }
}
