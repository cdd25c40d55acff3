/*
 * Stores a finished quote list request on the activity and posts message 102, where
 * CarModelMessageHandler decides whether dealers still need fetching.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.protocol.quote2.QuoteTrendParser;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

/**
 * 获取报价列表的回调.
 */
final class ModelListCallback implements ResultListener {
    /**
     * 当前Activity
     */
    final CarModelNewActivity activity;

    ModelListCallback(CarModelNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskEnd(Response response) {
        QuoteTrendParser result = (QuoteTrendParser) response;
        activity.quotes = result.quotes;
        // result.total goes into pageIndex, which case 102 uses as the total count; a total of 0
        // sends the flow on to requestDealers.
        activity.pageIndex = result.total;
        activity.handler.sendEmptyMessage(102);
    }
}
