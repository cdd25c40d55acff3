/*
 * Handles the error side of the area list request for GlobalSetActivity: an error response posts
 * message 8, which GlobalSetHandler shows as a toast, and a null error posts nothing.
 */
package com.sohu.auto.buyauto.modules.init;

import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;

final class CityListErrorCallback implements TaskCallback {
    final GlobalSetActivity activity;

    CityListErrorCallback(GlobalSetActivity globalSetActivity) {
        activity = globalSetActivity;
    }

    @Override
    public final void onFinished(ErrorResponse e, RequestTask task) {
        if (e != null)
            activity.handler.sendEmptyMessage(8);
    }
}
