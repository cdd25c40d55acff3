/*
 * Long-click handler for a voucher row: shows a confirmation dialog asking whether to delete the
 * voucher, wiring OK to DeleteConfirmCallback with this row's position and order, and Cancel to
 * DeleteCancelCallback.
 */
package com.sohu.auto.buyauto.modules.indent.adapter;

import android.view.View;

import com.sohu.auto.buyauto.entitys.Order;
import com.sohu.auto.buyauto.modules.base.dialog.CustomAlertDialog;

final class OrderLongClickListener implements View.OnLongClickListener {

    final IndentAdapter adapter;

    OrderLongClickListener(IndentAdapter adapter, int position, Order order) {
        this.adapter = adapter;
        this.position = position;
        this.order = order;
    }

    private final int position;

    private final Order order;

    @Override
    public boolean onLongClick(View v) {
        CustomAlertDialog.create(adapter.context).setTitleWithImage(-1, "温馨提示").setMessage("您确定要删除该凭证吗？")
                .setOkButton("确定", new DeleteConfirmCallback(this, position, order)).setCancelButton("取消", new DeleteCancelCallback(this))
                .show();
        // Returning true consumes the long press, so the row's click listener does not also fire.
        return true;
    }
}
