/*
 * Stores the bargain from a finished detail request on the activity and sends what 2, which the
 * handler maps to setupBottomButton. The result must be a BargainDetailResponse, or the cast
 * throws.
 */
package com.sohu.auto.buyauto.modules.bargain;

import com.sohu.auto.buyauto.protocol.bargain.BargainDetailResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class DetailResponseListener implements ResultListener {
    final BargainDetailActivity activity;

    DetailResponseListener(BargainDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskEnd(Response result) {
        BargainDetailResponse response = (BargainDetailResponse) result;
        activity.bargain = response.bargain;
        activity.handler.sendEmptyMessage(2);
    }
}
