/*
 * Stores the loaded order list on the certificate details activity, then posts empty message 0, so
 * the handler reads orders only after the field is set.
 */
package com.sohu.auto.buyauto.modules.indent;

import com.sohu.auto.buyauto.protocol.order2.OrderListResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class DetailLoadCallback implements ResultListener {

    final CertificateDetailsActivity activity;

    DetailLoadCallback(CertificateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskEnd(Response response) {
        OrderListResponse orderListResponse = (OrderListResponse) response;
        activity.orders = orderListResponse.orders;
        activity.handler.sendEmptyMessage(0);
    }
}
