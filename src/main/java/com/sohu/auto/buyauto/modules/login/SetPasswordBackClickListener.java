/*
 * Back button listener that finishes the set-password screen at once, without showing the exit
 * dialog.
 */
package com.sohu.auto.buyauto.modules.login;

import android.view.View;

final class SetPasswordBackClickListener implements View.OnClickListener {
    final SetPasswordActivity activity;

    SetPasswordBackClickListener(final SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.finish();
    }
}
