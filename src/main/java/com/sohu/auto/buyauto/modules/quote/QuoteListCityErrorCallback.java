/*
 * Error side of the buy-car city list request. When the task ends with an error response, it posts
 * message 8 to the activity handler, and case 8 in QuoteListHandlerCallback shows a toast.
 */
package com.sohu.auto.buyauto.modules.quote;

import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

final class QuoteListCityErrorCallback implements TaskCallback {
    final QuoteListActivity activity;

    QuoteListCityErrorCallback(QuoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished(ErrorResponse errorResponse, RequestTask task) {
        // With a null errorResponse, nothing is posted.
        if (null != errorResponse)
            this.activity.handler.sendEmptyMessage(8);
    }
}
