/*
 * Forwards the reply's detail to the activity's handler as message 5, so it is handled on the
 * handler's thread.
 */
package com.sohu.auto.buyauto.modules.im;

import com.sohu.auto.buyauto.protocol.dealer.AgencyDetailParser;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class SendAcceptAgencyerListener implements ResultListener {
    final SendAcceptRecordActivity activity;

    SendAcceptAgencyerListener(SendAcceptRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskEnd(Response response) {
        // The response must be an AgencyDetailParser; any other type throws ClassCastException.
        activity.handler.sendMessage(activity.handler.obtainMessage(5, ((AgencyDetailParser) response).detail));
    }
}
