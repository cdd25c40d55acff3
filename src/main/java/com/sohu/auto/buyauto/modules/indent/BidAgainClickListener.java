/*
 * Handles the closed order's bid-again button: it logs an analytics event, then asks the activity
 * to request a new price for the order's city code.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class BidAgainClickListener implements View.OnClickListener {
    final CloseIndentActivity activity;

    BidAgainClickListener(CloseIndentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(activity.context, "B_ClosedDetails_BidAgain",
                "button");
        activity.requestAgainPrice(activity.order.cityCode);
    }
}
