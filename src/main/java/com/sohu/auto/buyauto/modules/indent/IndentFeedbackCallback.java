/*
 * After the trim detail request for an order succeeds, it opens the wait-for-dealer-feedback page
 * with the captured order and the returned car detail.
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
 * 解析查看跟进按钮请求的返回参数
 * 
 */
final class IndentFeedbackCallback implements ResultListener {
    IndentFeedbackCallback(IndentListActivity1 activity, Order order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public final void onTaskEnd(Response response) {
        CarDetail carDetail = ((TrimDetailResponse) response).detail;
        // The intent is built from activity.context rather than from the activity itself, but the
        // page is still started through the activity.
        Intent intent = new Intent(activity.context, WaitDealerFeedbackAcitvity.class);
        intent.putExtra("Order", order);
        intent.putExtra("CarDetail", carDetail);
        activity.startActivity(intent);
    }

    private final Order order;
    private final IndentListActivity1 activity;
}
