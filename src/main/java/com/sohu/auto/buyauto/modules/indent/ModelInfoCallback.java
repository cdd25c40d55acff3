/*
 * Result listener for a dealer-detail request. It copies the response's certificate detail and
 * dealer into the certificate activity and takes the car name from the order given at
 * construction. It then posts message 2 to the activity's handler so the screen can redraw.
 */
package com.sohu.auto.buyauto.modules.indent;

import com.sohu.auto.buyauto.entitys.Order;
import com.sohu.auto.buyauto.protocol.order2.DealerDetailResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class ModelInfoCallback implements ResultListener {

    final CertificateDetailsActivity activity;

    private final Order order;

    ModelInfoCallback(CertificateDetailsActivity activity, Order order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public final void onTaskEnd(Response response) {
        DealerDetailResponse dealerDetailResponse = (DealerDetailResponse) response;
        activity.certificateDetail = dealerDetailResponse.certificateDetail;
        activity.dealer = dealerDetailResponse.dealer;
        activity.carName = order.modelname;
        // Sent last, so the handler sees all three fields already set.
        activity.handler.sendEmptyMessage(2);
    }
}
