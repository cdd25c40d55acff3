/*
 * Stores the trim detail from a finished request on CarModelNewActivity.carDetail and then posts a
 * fixed message to the activity's handler.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.protocol.r.TrimDetailResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

/**
 * 获取车型详情的回调。
 */
final class CarDetailLoadCallback implements ResultListener {
    /**
     * 当前Activity。
     */
    final CarModelNewActivity activity;

    /**
     * 刷新的消息ID。
     */
    private final int refreshWhat;

    CarDetailLoadCallback(CarModelNewActivity activity) {
        this.activity = activity;
        // The id is fixed at 9; in CarModelMessageHandler, case 9 starts CarBidOrderActivity with
        // carModelDetail rather than redrawing a page.
        this.refreshWhat = 9;
    }

    @Override
    public void onTaskEnd(Response response) {
        // The cast expects the TrimDetailResponse of the protocol.r package, not the same-named
        // class SpecLoadCallback uses.
        TrimDetailResponse carDetailResult = (TrimDetailResponse) response;
        activity.carDetail = carDetailResult.detail;
        // 刷新界面
        activity.handler.sendEmptyMessage(refreshWhat);
    }

}
