/*
 * Closes the ask-price screen when its close action fires, without setting any result for the
 * caller.
 */
package com.sohu.auto.buyauto.modules.bargain;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

final class CloseListener extends ActivityAction {
    final AskPriceActivity activity;

    CloseListener(AskPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        activity.finish();
    }
}
