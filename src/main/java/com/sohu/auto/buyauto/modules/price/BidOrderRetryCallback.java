/*
 * Error callback that answers a failed request by calling loadDealers on CarBidOrderActivity
 * again.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

final class BidOrderRetryCallback implements TaskCallback {
    private final CarBidOrderActivity activity;

    BidOrderRetryCallback(CarBidOrderActivity carBidOrderActivity) {
        activity = carBidOrderActivity;
    }

    @Override
    public final void onFinished(ErrorResponse errorResponse, RequestTask task) {
        // Only a non-null ErrorResponse triggers the reload, and a null one does nothing.
        if (errorResponse != null) {
            activity.loadDealers();
        }
    }
}
