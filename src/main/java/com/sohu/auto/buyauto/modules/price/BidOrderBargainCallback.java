/*
 * Stores the parsed dealers on CarBidOrderActivity after a successful dealer-list request, then
 * posts message code 3 so the activity's handler continues from there. The response is cast to
 * DealerListParser without a check.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.protocol.dealer.DealerListParser;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class BidOrderBargainCallback implements ResultListener {

    private final CarBidOrderActivity activity;

    BidOrderBargainCallback(CarBidOrderActivity carBidOrderActivity) {
        activity = carBidOrderActivity;
    }

    @Override
    public final void onTaskEnd(Response response) {
        DealerListParser dealerListRes = (DealerListParser)response;
        activity.dealers = dealerListRes.dealers;
        activity.handler.sendEmptyMessage(3);
    }
}
