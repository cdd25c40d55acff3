/*
 * Back button listener that finishes the verify screen at once, without the leave dialog.
 */
package com.sohu.auto.buyauto.modules.login;

import android.view.View;

final class VerifyBackClickListener implements View.OnClickListener {

    final VerifyActivity activity;

    VerifyBackClickListener(final VerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.finish();
    }
}
