package com.sohu.auto.buyauto.modules.quote;

import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

/**
 * On error the list is cleared, so handler case 0 shows the empty layout. quoteTotal is left as it
 * was.
 */
final class QuoteListItemsErrorCallback implements TaskCallback {
    final QuoteListActivity activity;

    QuoteListItemsErrorCallback(QuoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished(ErrorResponse errorResponse, RequestTask task) {
        if (null != errorResponse) {
            activity.quotes.clear();
            activity.handler.sendEmptyMessage(0);
        }
    }
}
