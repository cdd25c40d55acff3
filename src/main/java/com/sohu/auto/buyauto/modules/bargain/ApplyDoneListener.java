/*
 * Handles the done action on the ask-price form: it logs an analytics event and submits the
 * request only when checkInput accepts the input, otherwise it does nothing more.
 */
package com.sohu.auto.buyauto.modules.bargain;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;
import com.umeng.analytics.MobclickAgent;

final class ApplyDoneListener extends ActivityAction {
    final AskPriceActivity activity;

    ApplyDoneListener(AskPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        MobclickAgent.onEvent(activity.context, "B_Apply_Done", "button");
        if (activity.checkInput()) {
            activity.submitAskPrice();
        }
    }
}
