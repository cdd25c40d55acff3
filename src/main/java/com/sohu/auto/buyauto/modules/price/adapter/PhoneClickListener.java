/*
 * Shows a call confirmation dialog with the dealer's phone number when its view is clicked.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.view.View;

import com.sohu.auto.buyauto.entitys.Dealer;
import com.sohu.auto.buyauto.modules.base.dialog.CallAlertDialog;

final class PhoneClickListener implements View.OnClickListener {
    PhoneClickListener(DealerAdapter owner, Dealer dealer) {
        this.owner = owner;
        this.dealer = dealer;
    }

    final DealerAdapter owner;
    private final Dealer dealer;

    @Override
    public void onClick(View view) {
        // The button labelled 确定 goes through setCancelButton and gets the dealer; the one
        // labelled 取消 goes through setOkButton.
        CallAlertDialog.create(owner.context)
                .setMessage(dealer.tel)
                .setOkButton("取消", new BrandOuterClickListener(owner))
                .setCancelButton("确定",
                        new DealerCallClickListener(owner, dealer)).show();
    }
}
