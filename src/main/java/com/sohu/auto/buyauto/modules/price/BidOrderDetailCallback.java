/*
 * Saves the bid price returned for a car model on CarBidOrderActivity, then picks the next step
 * from the isMore flag fixed at construction.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.protocol.order2.BidPriceResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

/**
 * 查询与某个车型的报价
 * 
 * 
 */
final class BidOrderDetailCallback implements ResultListener {

    private final boolean isMore;
    private final CarBidOrderActivity activity;

    BidOrderDetailCallback(CarBidOrderActivity carBidOrderActivity, boolean isMore) {
        activity = carBidOrderActivity;
        this.isMore = isMore;
    }

    @Override
    public final void onTaskEnd(Response response) {
        BidPriceResponse bidPriceRes = (BidPriceResponse)response;
        activity.bidPrice = bidPriceRes.bidPrice;
        // With isMore set, code 2 is posted when no user is bound, and a bound user goes straight
        // to submitOrder. Without isMore, code 0 is always posted.
        if (isMore) {
            if (activity.app.getBoundUser() == null) {
                activity.handler.sendEmptyMessage(2);
            }
            else {
                activity.submitOrder();
            }
        }
        else {
            activity.handler.sendEmptyMessage(0);
        }
    }
}
