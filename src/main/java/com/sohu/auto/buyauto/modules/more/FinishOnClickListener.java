/*
 * Closes the BuycarSetActivity it holds by calling finish() whenever the attached view is clicked.
 */
package com.sohu.auto.buyauto.modules.more;

import android.view.View;

final class FinishOnClickListener implements View.OnClickListener {
    final BuycarSetActivity activity;

    FinishOnClickListener(BuycarSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
