/*
 * Opens the wait-for-dealer-feedback screen for one order after a trim-detail request ends. It
 * passes the order captured at construction and the response's car detail as the "Order" and
 * "CarDetail" extras.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.content.Intent;

import com.sohu.auto.buyauto.entitys.CarDetail;
import com.sohu.auto.buyauto.entitys.Order;
import com.sohu.auto.buyauto.protocol.r.TrimDetailResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class Activity1OpenDealerFeedbackCallback implements ResultListener {
    final IndentListNewActivity1 activity;
    private final Order order;

    /** 
     * @param activity
     * @param order
     */
    Activity1OpenDealerFeedbackCallback(IndentListNewActivity1 activity, Order order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onTaskEnd(Response response) {
        TrimDetailResponse trimDetailResponse = (TrimDetailResponse) response;
        CarDetail detail = trimDetailResponse.detail;
        // The intent is built from the activity's context field, while startActivity is still
        // called on the activity itself, so that field must be set by the time the task ends.
        Intent intent = new Intent(activity.context, WaitDealerFeedbackAcitvity.class);
        intent.putExtra("Order", order);
        intent.putExtra("CarDetail", detail);
        activity.startActivity(intent);
    }

}
