/*
 * Error side of the shop-guide request. Code 100005 posts message 3, which shows the no-guide
 * toast and the empty view; any other error posts message 4 with errorResponse.getMessage() as
 * obj.
 */
package com.sohu.auto.buyauto.modules.quote;

import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

final class ShopGuideErrorCallback implements TaskCallback {
    final ShopGuideActivity activity;

    ShopGuideErrorCallback(ShopGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished(ErrorResponse errorResponse, RequestTask task) {
        if (null != errorResponse) {
            // 100005: no guide data for this car
            if (100005 == errorResponse.getCode()) {
                this.activity.handler.sendEmptyMessage(3);
            } else {
                // The message text is passed on unchanged, and case 4 casts it to String for the
                // toast.
                this.activity.handler.sendMessage(this.activity.handler.obtainMessage(4, errorResponse.getMessage()));
            }
        }
    }
}
