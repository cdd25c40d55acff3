/*
 * Click listener on the set-password screen that asks the activity to show its exit dialog instead
 * of leaving directly.
 */
package com.sohu.auto.buyauto.modules.login;

import android.view.View;

final class SetPasswordActionClickListener implements View.OnClickListener {

    final SetPasswordActivity activity;

    SetPasswordActionClickListener(final SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.showExitDialog();
    }
}
