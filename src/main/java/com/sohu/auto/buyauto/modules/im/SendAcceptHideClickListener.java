/*
 * Click handler that hides the chat screen's notice view, using GONE so it frees its layout space.
 */
package com.sohu.auto.buyauto.modules.im;

import android.view.View;

final class SendAcceptHideClickListener implements View.OnClickListener {
    final SendAcceptRecordActivity activity;

    SendAcceptHideClickListener(SendAcceptRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.noticeView.setVisibility(View.GONE);
    }
}
