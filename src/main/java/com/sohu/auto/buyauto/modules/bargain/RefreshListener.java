/*
 * Sends an empty what 0 message to the ask-price screen's handler when a request ends, ignoring
 * the response contents.
 */
package com.sohu.auto.buyauto.modules.bargain;

import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class RefreshListener implements ResultListener {
    final AskPriceActivity activity;

    RefreshListener(AskPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskEnd(Response result) {
        activity.handler.sendEmptyMessage(0);
    }
}
