/*
 * Receives the dealer list for a car style and stores it on CarModelNewActivity.dealers, then
 * posts message 103 so the quote page is redrawn with those dealers.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.protocol.dealer.DealerListParser;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

/**
 * 获取经销商的回调.
 */
final class AgencyCallback implements ResultListener {
    /**
     * 当前Activity
     */
    final CarModelNewActivity activity;

    AgencyCallback(CarModelNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskEnd(Response response) {
        // The cast expects a DealerListParser response and throws ClassCastException for any other
        // type.
        DealerListParser result = (DealerListParser) response;
        activity.dealers = result.dealers;
        activity.handler.sendEmptyMessage(103);
    }
}
