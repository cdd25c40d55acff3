/*
 * Opens the close-order screen for the order captured at construction when a trim-detail request
 * ends. onTaskEnd casts the response to TrimDetailResponse and starts CloseIndentActivity, with
 * IndentListNewActivity as the context. It passes the order and the car detail as the "Order" and
 * "CarDetail" extras.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.content.Intent;

import com.sohu.auto.buyauto.entitys.CarDetail;
import com.sohu.auto.buyauto.entitys.Order;
import com.sohu.auto.buyauto.protocol.r.TrimDetailResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class OpenCloseIndentCallback implements ResultListener {
    final IndentListNewActivity activity;
    private final Order order;

    /**
     * IndentListNewActivity, Order
     * 
     * @param activity
     * @param order
     */
    OpenCloseIndentCallback(IndentListNewActivity activity, Order order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onTaskEnd(Response response) {
        TrimDetailResponse trimDetailResponse = (TrimDetailResponse) response;
        CarDetail detail = trimDetailResponse.detail;
        Intent intent = new Intent(activity, CloseIndentActivity.class);
        intent.putExtra("Order", order);
        intent.putExtra("CarDetail", detail);
        activity.startActivity(intent);
    }
}
