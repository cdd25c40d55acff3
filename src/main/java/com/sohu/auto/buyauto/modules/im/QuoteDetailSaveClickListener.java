/*
 * Save click handler that logs a B_Save analytics event. It then calls startLoginOrSetup with the
 * quoteId of the activity's current cutPriceOrder.
 */
package com.sohu.auto.buyauto.modules.im;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class QuoteDetailSaveClickListener implements View.OnClickListener {
    final QuoteDetailActivity activity;

    QuoteDetailSaveClickListener(QuoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity.context,
                "B_Save", "button");
        activity.startLoginOrSetup(activity.cutPriceOrder.quoteId);
    }
}
