/*
 * Opens the close-order screen for one order once a trim-detail request ends. The activity and
 * order are fixed at construction, so each instance serves one order. onTaskEnd casts the response
 * to TrimDetailResponse, takes its car detail, and starts CloseIndentActivity with the order and
 * the detail under the extra keys "Order" and "CarDetail".
 */
package com.sohu.auto.buyauto.modules.indent;

import android.content.Intent;

import com.sohu.auto.buyauto.entitys.CarDetail;
import com.sohu.auto.buyauto.entitys.Order;
import com.sohu.auto.buyauto.protocol.r.TrimDetailResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class Activity1OpenCloseIndentCallback implements ResultListener {
    final IndentListNewActivity1 activity;
    private final Order order;

    /**
     * 构造器
     * 
     * @param activity
     *            IndentListNewActivity1
     * @param order
     *            Order
     */
    Activity1OpenCloseIndentCallback(IndentListNewActivity1 activity, Order order) {
        this.activity = activity;
        this.order = order;
    }

    /**
     * 任务结束接口
     */
    @Override
    public void onTaskEnd(Response response) {
        // The cast assumes the task was a trim-detail request; any other Response type throws
        // ClassCastException here, before any screen opens.
        TrimDetailResponse trimDetailResponse = (TrimDetailResponse) response;

        // 车型详细信息
        CarDetail detail = trimDetailResponse.detail;
        // 跳转到关闭订单页面
        Intent intent = new Intent(activity, CloseIndentActivity.class);

        intent.putExtra("Order", order);
        intent.putExtra("CarDetail", detail);
        activity.startActivity(intent);

    }
}
