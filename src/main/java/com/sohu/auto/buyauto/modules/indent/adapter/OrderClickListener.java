/*
 * Click handler for a voucher row: opens CertificateDetailsActivity with the bound order under the
 * extra key "Order", started from the adapter's context.
 */
package com.sohu.auto.buyauto.modules.indent.adapter;

import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyauto.entitys.Order;
import com.sohu.auto.buyauto.modules.indent.CertificateDetailsActivity;

final class OrderClickListener implements View.OnClickListener {

    final IndentAdapter adapter;

    OrderClickListener(IndentAdapter adapter, Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    private final Order order;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, CertificateDetailsActivity.class);
        intent.putExtra("Order", order);
        adapter.context.startActivity(intent);
    }
}
