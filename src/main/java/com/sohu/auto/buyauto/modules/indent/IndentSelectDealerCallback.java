/*
 * After the dealer list request for an order succeeds, it opens the wait-for-dealer-selection page
 * with the order and the returned dealer list, and expects a result back.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.content.Intent;

import com.sohu.auto.buyauto.entitys.Order;
import com.sohu.auto.buyauto.protocol.order2.DealerListResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

/**
 * 
 * 
 * 解析等待选择经销商请求的返回参数
 * 
 */
final class IndentSelectDealerCallback implements ResultListener {
    IndentSelectDealerCallback(IndentListActivity1 activity, Order order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public final void onTaskEnd(Response response) {
        DealerListResponse dealerListResponse = (DealerListResponse) response;
        Intent intent = new Intent(activity, WaitSelectDealerActivity.class);
        intent.putExtra("Order", order);
        intent.putExtra("DealerVO", dealerListResponse.dealerList);
        // The page is started for a result with request code 0, so the outcome comes back to the
        // second list activity's onActivityResult with that code.
        activity.startActivityForResult(intent, 0);
    }

    private final Order order;
    private final IndentListActivity1 activity;
}
