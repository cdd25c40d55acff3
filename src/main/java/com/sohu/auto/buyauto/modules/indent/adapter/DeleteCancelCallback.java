/*
 * Cancel action for the delete-voucher dialog built by OrderLongClickListener; onAction is empty,
 * so cancelling sends no request and leaves the list unchanged.
 */
package com.sohu.auto.buyauto.modules.indent.adapter;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

final class DeleteCancelCallback extends ActivityAction {

    final OrderLongClickListener owner;

    DeleteCancelCallback(OrderLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
    }
}
