/*
 * Inquire action for the quote detail screen. It logs an analytics event, then opens
 * SendAcceptRecordActivity with the current cutPriceOrder and cutPriceObject as extras.
 */
package com.sohu.auto.buyauto.modules.im;

import android.content.Intent;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;
import com.umeng.analytics.MobclickAgent;

final class QuoteDetailInquireAction extends ActivityAction {
    final QuoteDetailActivity activity;

    QuoteDetailInquireAction(QuoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        MobclickAgent.onEvent(activity.context, "B_IM", "button");
        Intent intent = new Intent();
        intent.setClass(activity.context, SendAcceptRecordActivity.class);
        intent.putExtra("PublicQuoteModel", activity.cutPriceOrder);
        intent.putExtra("CutPriceObject",
                activity.cutPriceObject);
        // Request code 2 makes the result arrive in the activity's onActivityResult tagged with 2.
        activity.startActivityForResult(intent, 2);
    }
}
