package com.sohu.auto.buyauto.modules.im;

import android.view.View;

/**
 * Opens the quick-phrase popup under the button (above it when there is no room below).
 */
final class SendAcceptPhraseClickListener implements View.OnClickListener {
    final SendAcceptRecordActivity activity;

    SendAcceptPhraseClickListener(SendAcceptRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hintView.setVisibility(View.GONE);
        activity.popup.showAsDropDown(v);
    }
}
