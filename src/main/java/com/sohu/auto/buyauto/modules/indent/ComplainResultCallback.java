/*
 * Forwards the complaint submission result to the complaint activity's handler as message 2,
 * carrying the response status string. The success or failure toast and the closing then happen on
 * the handler's thread.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.os.Message;

import com.sohu.auto.buyauto.protocol.complaint.ComplaintResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class ComplainResultCallback implements ResultListener {

    final ComplainActivity activity;

    ComplainResultCallback(ComplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskEnd(Response response) {
        ComplaintResponse complaintResponse = (ComplaintResponse) response;
        Message msg = activity.handler.obtainMessage(2);
        msg.obj = complaintResponse.status;
        activity.handler.sendMessage(msg);
    }
}
