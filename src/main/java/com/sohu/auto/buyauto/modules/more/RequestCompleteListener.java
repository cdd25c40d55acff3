/*
 * Completion callback for the activity's requests. A non-null error posts message 8 to the
 * activity handler, and a null error does nothing here.
 */
package com.sohu.auto.buyauto.modules.more;

import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

final class RequestCompleteListener implements TaskCallback {
    final BuycarSetActivity activity;

    RequestCompleteListener(BuycarSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished(ErrorResponse error, RequestTask task) {
        if (error != null) {
            activity.handler.sendEmptyMessage(8);
        }
    }
}
