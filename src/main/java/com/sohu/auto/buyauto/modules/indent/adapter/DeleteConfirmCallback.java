/*
 * Confirm action of the delete dialog: records the row being deleted on the adapter, then submits
 * an order operation request for that order's offer id, with DeleteResponseCallback handling the
 * reply.
 */
package com.sohu.auto.buyauto.modules.indent.adapter;

import com.sohu.auto.buyauto.entitys.Order;
import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;
import com.sohu.auto.buyauto.protocol.order2.OrderOpRequest;
import com.sohu.auto.framework.network.RequestManager;

final class DeleteConfirmCallback extends ActivityAction {

    final OrderLongClickListener owner;

    DeleteConfirmCallback(OrderLongClickListener owner, int position, Order order) {
        this.owner = owner;
        this.position = position;
        this.order = order;
    }

    private final int position;

    private final Order order;

    @Override
    public void onAction() {
        // Set before the request because OrderHandler removes the entry at
        // adapter.selectedPosition once the reply arrives.
        owner.adapter.selectedPosition = position;
        RequestManager.getInstance().submit(new OrderOpRequest(order.offerId), new DeleteResponseCallback(owner.adapter));
    }
}
