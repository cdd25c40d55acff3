/*
 * Opens a call dialog for one ranked car when its phone area is tapped, showing the car's full
 * phone text and wiring the two buttons to the cancel and confirm listeners.
 */
package com.sohu.auto.buyauto.modules.bargain.adapter;

import android.view.View;

import com.sohu.auto.buyauto.entitys.RankSaleCar;
import com.sohu.auto.buyauto.modules.base.dialog.CallAlertDialog;

final class CallClickListener implements View.OnClickListener {
    private final RankSaleCar car;
    final RankSaleCarAdapter adapter;

    CallClickListener(RankSaleCarAdapter adapter, RankSaleCar car) {
        this.adapter = adapter;
        this.car = car;
    }

    @Override
    public final void onClick(View v) {
        CallAlertDialog.create(adapter.context)
                .setMessage(car.phone)
                .setOkButton("取消", new DialogCancelListener(adapter))
                .setCancelButton("确定", new DialogConfirmListener(adapter, car))
                .show();
    }
}
