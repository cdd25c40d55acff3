package com.sohu.auto.buyauto.modules.im;

import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;

final class QuoteDetailResultCallback implements TaskCallback {
    final QuoteDetailActivity activity;

    QuoteDetailResultCallback(QuoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(final ErrorResponse error, RequestTask task) {
        // Only a non-null error response posts 1 to hide the loading view; success does nothing here.
        if (error != null) {
            activity.handler.sendEmptyMessage(1);
        }
    }
}
