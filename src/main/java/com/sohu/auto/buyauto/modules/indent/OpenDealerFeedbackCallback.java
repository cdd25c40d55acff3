/*
 * Opens the wait-for-dealer-feedback screen after a trim-detail request ends. It carries the order
 * captured at construction and the response's car detail as the "Order" and "CarDetail" extras.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.content.Intent;

import com.sohu.auto.buyauto.entitys.CarDetail;
import com.sohu.auto.buyauto.entitys.Order;
import com.sohu.auto.buyauto.protocol.r.TrimDetailResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class OpenDealerFeedbackCallback implements ResultListener {
    final IndentListNewActivity activity;
    private final Order order;

    /**
     * IndentListNewActivity, Order
     * 
     * @param activity
     * @param order
     */
    OpenDealerFeedbackCallback(IndentListNewActivity activity, Order order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onTaskEnd(Response response) {
        TrimDetailResponse trimDetailResponse = (TrimDetailResponse) response;
        CarDetail detail = trimDetailResponse.detail;
        // The intent takes activity.context as its context while startActivity goes through the
        // activity, so activity.context must be non-null when the task ends.
        Intent intent = new Intent(activity.context, WaitDealerFeedbackAcitvity.class);
        intent.putExtra("Order", order);
        intent.putExtra("CarDetail", detail);
        activity.startActivity(intent);
    }
}
