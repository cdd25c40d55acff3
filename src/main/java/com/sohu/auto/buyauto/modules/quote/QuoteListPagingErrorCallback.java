/*
 * Error side of the followed car-style request. On an error response, it empties concernStyles and
 * posts message 2, so the handler takes its empty branch; concernTotal keeps its old value.
 */
package com.sohu.auto.buyauto.modules.quote;

import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

final class QuoteListPagingErrorCallback implements TaskCallback {
    final QuoteListActivity activity;

    QuoteListPagingErrorCallback(QuoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished(ErrorResponse errorResponse, RequestTask task) {
        if (null != errorResponse) {
            activity.concernStyles.clear();
            activity.handler.sendEmptyMessage(2);
        }
    }
}
