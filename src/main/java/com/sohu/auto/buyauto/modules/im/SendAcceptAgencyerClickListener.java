/*
 * Handles the title bar's advisor button by requesting details for the conversation's manId;
 * SendAcceptAgencyerListener receives the reply.
 */
package com.sohu.auto.buyauto.modules.im;

import android.view.View;

import com.sohu.auto.buyauto.protocol.dealer.AgencyDetailRequest;
import com.sohu.auto.framework.network.RequestManager;

/**
 * Loads the salesperson's profile; the reply opens it through message 5.
 */
final class SendAcceptAgencyerClickListener implements View.OnClickListener {
    final SendAcceptRecordActivity activity;

    SendAcceptAgencyerClickListener(SendAcceptRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every click submits a new request.
        RequestManager.getInstance().submit(new AgencyDetailRequest(activity.cutPriceObject.manId),
                new SendAcceptAgencyerListener(activity));
    }
}
