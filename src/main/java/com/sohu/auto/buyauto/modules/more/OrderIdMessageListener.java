/*
 * Takes the orderId from a CardSubmitResponse's cardDetail and posts it to the activity handler as
 * message 1, with the id as msg.obj.
 */
package com.sohu.auto.buyauto.modules.more;

import com.sohu.auto.buyauto.protocol.order.CardSubmitResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class OrderIdMessageListener implements ResultListener {
    final BuycarSetActivity activity;

    OrderIdMessageListener(BuycarSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskEnd(Response response) {
        String orderId = ((CardSubmitResponse) response).cardDetail.orderId;
        activity.handler.sendMessage(activity.handler.obtainMessage(1, orderId));
    }
}
