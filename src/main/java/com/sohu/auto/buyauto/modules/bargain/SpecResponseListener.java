/*
 * Stores the trim details from a finished spec request, then sends what 1, whose handler case
 * gives them to the parameter tab. The field is set first so that case reads the new details.
 */
package com.sohu.auto.buyauto.modules.bargain;

import com.sohu.auto.buyauto.protocol.quote.TrimDetailResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class SpecResponseListener implements ResultListener {
    final BargainDetailActivity activity;

    SpecResponseListener(BargainDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskEnd(Response result) {
        TrimDetailResponse response = (TrimDetailResponse) result;
        activity.trimmDetails = response.details;
        activity.handler.sendEmptyMessage(1);
    }
}
