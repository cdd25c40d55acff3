/*
 * Click listener on the verify screen that asks the activity to show its leave dialog rather than
 * closing directly.
 */
package com.sohu.auto.buyauto.modules.login;

import android.view.View;

final class VerifyActionClickListener implements View.OnClickListener {
    final VerifyActivity activity;

    VerifyActionClickListener(final VerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.showLeaveDialog();
    }
}
