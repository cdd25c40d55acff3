/*
 * Receives the dealer list response for a followed style and forwards it to the adapter's handler
 * as message 12. The detail and model captured when the request was made go with it, and the
 * handler uses them to open the car model screen with the dealers.
 */
package com.sohu.auto.buyauto.modules.quote.adapter;

import android.os.Bundle;
import android.os.Message;

import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.protocol.dealer.DealerListParser;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class DealersCallback implements ResultListener {

    private final CarModel model;
    private final CarModelDetail detail;
    final AttentionAdapter owner;

    DealersCallback(AttentionAdapter owner, CarModelDetail detail, CarModel model) {
        this.owner = owner;
        this.detail = detail;
        this.model = model;
    }

    @Override
    public final void onTaskEnd(final Response response) {
        // The response must be a DealerListParser; any other type throws ClassCastException here.
        DealerListParser parser = (DealerListParser) response;
        Message msg = owner.handler.obtainMessage(12);
        Bundle b = new Bundle();
        b.putSerializable("carModelDetail", detail);
        b.putSerializable("carModel", model);
        b.putSerializable("dealers", parser.dealers);
        msg.setData(b);
        owner.handler.sendMessage(msg);
    }
}
