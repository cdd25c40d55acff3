/*
 * Reports a failed CarBidOrderActivity request by posting code 14 to the activity's handler.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

final class BidOrderErrorCallback implements TaskCallback {
    private final CarBidOrderActivity activity;

    BidOrderErrorCallback(CarBidOrderActivity carBidOrderActivity) {
        activity = carBidOrderActivity;
    }

    @Override
    public final void onFinished(ErrorResponse errorResponse, RequestTask task) {
        // A null ErrorResponse means there is no error, so nothing is posted.
        if (errorResponse != null) {
            activity.handler.sendEmptyMessage(14);
        }
    }
}
