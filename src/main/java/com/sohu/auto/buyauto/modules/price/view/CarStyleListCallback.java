/*
 * Stores the dealer list from a finished request on the view and signals the outcome to the
 * handler.
 */
package com.sohu.auto.buyauto.modules.price.view;

import com.sohu.auto.buyauto.protocol.dealer.DealerListParser;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class CarStyleListCallback implements ResultListener {

    final SelectCarStyleDetailView view;

    CarStyleListCallback(SelectCarStyleDetailView view) {
        this.view = view;
    }

    @Override
    public void onTaskEnd(Response response) {
        DealerListParser parser = (DealerListParser) response;
        view.dealers = parser.dealers;
        // A null or empty list posts 201, which the handler shows as the empty view. Otherwise 200
        // makes it show the dealers.
        if (view.dealers == null || view.dealers.size() == 0) {
            view.handler.sendEmptyMessage(201);
        } else {
            view.handler.sendEmptyMessage(200);
        }
    }

}
