/*
 * Task callback for the certificate activity that acts only on failure: it forwards the error's
 * message text to the activity's handler as message 3.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.os.Message;

import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

final class QuoteCallback implements TaskCallback {

    final CertificateDetailsActivity activity;

    QuoteCallback(CertificateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished(ErrorResponse error, RequestTask task) {
        // A null error means success, and nothing is posted.
        if (error != null) {
            Message errorMsg = activity.handler
                    .obtainMessage(3, error.getMessage());
            activity.handler.sendMessage(errorMsg);
        }
    }
}
