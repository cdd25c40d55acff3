/*
 * Reports a failed coordinate translation. When an error response is present, it posts message 5
 * with the error text to the dealer activity's handler, which shows that text as a toast. It also
 * prints the text to standard output. A null error response does nothing.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.os.Message;

import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;

final class MapErrorCallback implements TaskCallback {

    final DealerMessageHandler handler;

    MapErrorCallback(DealerMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onFinished(ErrorResponse errorResponse,
            RequestTask requestTask) {
        String msgStr = null;
        if (errorResponse != null) {
            Message msg = handler.activity.handler.obtainMessage(5, errorResponse.getMessage());
            handler.activity.handler.sendMessage(msg);
            msgStr = "arg0.getMessage() : " + errorResponse.getMessage();
            System.out.println(msgStr);
        }
    }
}
