/*
 * Click handler that hides the hint view and dismisses the popup of a SendAcceptRecordActivity.
 */
package com.sohu.auto.buyauto.modules.im;

import android.view.View;

final class SendAcceptDismissClickListener implements View.OnClickListener {
    final SendAcceptRecordActivity activity;

    SendAcceptDismissClickListener(SendAcceptRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hintView.setVisibility(View.GONE);
        activity.popup.dismiss();
    }
}
