/*
 * Takes a trim detail response and stores its detail on CarBidOrderActivity as carDetail. It then
 * posts code 13 so the activity's handler continues from there. The cast to TrimDetailResponse is
 * unchecked.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.protocol.r.TrimDetailResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class BidOrderPaymentCallback implements ResultListener {

    private final CarBidOrderActivity activity;

    BidOrderPaymentCallback(CarBidOrderActivity carBidOrderActivity) {
        activity = carBidOrderActivity;
    }

    @Override
    public final void onTaskEnd(Response response) {
        TrimDetailResponse carDetailRes = (TrimDetailResponse)response;
        activity.carDetail = carDetailRes.detail;
        activity.handler.sendEmptyMessage(13);
    }
}
