package com.sohu.auto.buyauto.modules.indent;

import android.content.Intent;

import com.sohu.auto.buyauto.entitys.BidPrice;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.modules.price.CarBidOrderActivity;
import com.sohu.auto.buyauto.protocol.order2.BidPriceResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class BidPriceCallback implements ResultListener {
    final CloseIndentActivity activity;

    BidPriceCallback(CloseIndentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskEnd(Response response) {
        // The bid order screen gets the carDetail the activity already holds plus the new bid
        // price, so carDetail must be loaded before this returns. It loads the style named by the
        // CarModelDetail's tid, as the waiting order's bid button hands it.
        BidPrice bidPrice = ((BidPriceResponse) response).bidPrice;
        Intent intent = new Intent();
        intent.setClass(activity.context, CarBidOrderActivity.class);
        CarModelDetail carModel = new CarModelDetail();
        carModel.tid = activity.carDetail.carTypeId;
        intent.putExtra("CarModelDetail", carModel);
        intent.putExtra("CarDetail", activity.carDetail);
        intent.putExtra("BidPrice", bidPrice);
        activity.startActivity(intent);
    }
}
