/*
 * Second step of the chain: receives the price-cut total and, when it is positive, requests the
 * list itself. The total is passed on to CutPriceListCallback to use in the notification text.
 */
package com.sohu.auto.buyauto.service;

import com.sohu.auto.buyauto.protocol.cutprice.CutPriceListRequest;
import com.sohu.auto.buyauto.protocol.cutprice.CutPriceTotalResponse;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class CutPriceCallback implements ResultListener {

    final AlarmManagerBroadcastReceiver receiver;

    CutPriceCallback(final AlarmManagerBroadcastReceiver receiver) { this.receiver = receiver; }

    @Override
    public void onTaskEnd(final Response result) {
        final CutPriceTotalResponse response = (CutPriceTotalResponse) result;
        // A total of zero or less ends the chain here, so no list request, notification or refresh
        // follows.
        if (response.total > 0) {
            RequestManager.getInstance().submit(
                    new CutPriceListRequest(receiver.app.getBoundUserId(), receiver.app.cityCode),
                    new CutPriceListCallback(receiver, response.total) , null, null);
        }
    }
}
