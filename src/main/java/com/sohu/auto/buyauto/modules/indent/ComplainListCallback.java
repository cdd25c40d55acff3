/*
 * Receives the complaint options response and hands its options list to the complaint activity's
 * handler as message 1, where ComplainMessageHandler builds the list and its footer.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.os.Message;

import com.sohu.auto.buyauto.protocol.complaint.ComplaintOptionsResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class ComplainListCallback implements ResultListener {

    final ComplainActivity activity;

    ComplainListCallback(ComplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskEnd(Response response) {
        ComplaintOptionsResponse complaintOptionsResponse = (ComplaintOptionsResponse) response;
        // Posting through the activity's handler moves the list building from the network callback
        // onto that handler's thread.
        Message msg = activity.handler.obtainMessage(1);
        msg.obj = complaintOptionsResponse.options;
        activity.handler.sendMessage(msg);
    }
}
