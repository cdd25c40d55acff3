/*
 * Closes the conversation from the back button; the activity's finish override sets the result
 * first.
 */
package com.sohu.auto.buyauto.modules.im;

import android.view.View;

final class SendAcceptBackClickListener implements View.OnClickListener {
    final SendAcceptRecordActivity activity;

    SendAcceptBackClickListener(SendAcceptRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
