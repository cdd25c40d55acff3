/*
 * Click listener that closes CarBidOrderActivity by calling finish on any click, whichever view it
 * is set on.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

    private final CarBidOrderActivity activity;

    FinishClickListener(CarBidOrderActivity carBidOrderActivity) {
        activity = carBidOrderActivity;
    }

    public final void onClick(View v) {
        activity.finish();
    }
}
