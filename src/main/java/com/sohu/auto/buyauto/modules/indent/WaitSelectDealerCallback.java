/*
 * Opens the dealer selection screen for the order captured at construction once a dealer-list
 * request ends. It passes the order and the response's dealer list as the "Order" and "DealerVO"
 * extras.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.content.Intent;

import com.sohu.auto.buyauto.entitys.Order;
import com.sohu.auto.buyauto.protocol.order2.DealerListResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

/**
 * 获取经销商后跳转选择经销商页面的回调
 * 
 */
final class WaitSelectDealerCallback implements ResultListener {
    final IndentListNewActivity activity;
    private final Order order;

    /**
     * IndentListNewActivity, Order
     * 
     * @param activity
     * @param order
     */
    WaitSelectDealerCallback(IndentListNewActivity activity, Order order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onTaskEnd(Response response) {
        DealerListResponse dealerResponse = (DealerListResponse) response;
        Intent intent = new Intent(activity, WaitSelectDealerActivity.class);
        intent.putExtra("Order", order);
        intent.putExtra("DealerVO", dealerResponse.dealerList);
        // Started for a result with request code 0, so the outcome comes back to
        // IndentListNewActivity's onActivityResult.
        activity.startActivityForResult(intent, 0);
    }
}
