/*
 * Result listener for a dealer-list request. It casts the response to DealerListParser and posts
 * message 12 to SearchResultChildView's handler with the car model detail and the parsed dealers,
 * which SearchResultHandler turns into CarModelNewActivity extras.
 */
package com.sohu.auto.buyauto.modules.price.view;

import android.os.Bundle;
import android.os.Message;

import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.protocol.dealer.DealerListParser;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class DealersCallback implements ResultListener {
    final SearchResultChildView view;
    private final CarModelDetail carModelDetail;

    DealersCallback(SearchResultChildView view, CarModelDetail carModelDetail) {
        this.view = view;
        this.carModelDetail = carModelDetail;
    }

    @Override
    public final void onTaskEnd(Response response) {
        // Any other Response type fails here with a ClassCastException.
        DealerListParser resp = (DealerListParser) response;
        Message msg = view.handler.obtainMessage(12);
        Bundle bundle = new Bundle();
        bundle.putSerializable("carModelDetail", carModelDetail);
        bundle.putSerializable("dealers", resp.dealers);
        msg.setData(bundle);
        view.handler.sendMessage(msg);
    }
}
