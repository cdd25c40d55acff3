/*
 * Task callback that, when a request finishes with a non-null error response, posts message 12 to
 * SearchResultChildView's handler carrying only the car model detail, so SearchResultHandler opens
 * the dealer screen with no dealers extra.
 */
package com.sohu.auto.buyauto.modules.price.view;

import android.os.Bundle;
import android.os.Message;

import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

final class CarModelDetailCallback implements TaskCallback {
    final SearchResultChildView view;
    private final CarModelDetail carModelDetail;

    CarModelDetailCallback(SearchResultChildView view, CarModelDetail carModelDetail) {
        this.view = view;
        this.carModelDetail = carModelDetail;
    }

    @Override
    public final void onFinished(ErrorResponse errorResponse, RequestTask requestTask) {
        // When errorResponse is null, nothing is posted.
        if (errorResponse != null) {
            Message message = view.handler.obtainMessage(12);
            Bundle bundle = new Bundle();
            bundle.putSerializable("carModelDetail", carModelDetail);
            message.setData(bundle);
            view.handler.sendMessage(message);
        }
    }
}
