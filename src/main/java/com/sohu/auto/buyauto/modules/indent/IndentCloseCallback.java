/*
 * After the car trim detail request for an order on the first order list succeeds, it opens the
 * close-order page with that order and the returned car detail.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.content.Intent;

import com.sohu.auto.buyauto.entitys.CarDetail;
import com.sohu.auto.buyauto.entitys.Order;
import com.sohu.auto.buyauto.protocol.r.TrimDetailResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

/**
 * 
 * 
 * 解析关闭或放弃订单请求的返回参数
 * 
 */
final class IndentCloseCallback implements ResultListener {
    IndentCloseCallback(IndentListActivity activity, Order order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public final void onTaskEnd(Response response) {
        // The cast requires a TrimDetailResponse; the order is the one captured at construction
        // and is not read from the response.
        CarDetail carDetail = ((TrimDetailResponse) response).detail;
        Intent intent = new Intent(activity, CloseIndentActivity.class);
        intent.putExtra("Order", order);
        intent.putExtra("CarDetail", carDetail);
        activity.startActivity(intent);
    }

    private final Order order;
    private final IndentListActivity activity;
}
