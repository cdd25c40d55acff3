package com.sohu.auto.buyauto.modules.login;

import android.view.View;

final class SetPasswordExitClickListener implements View.OnClickListener {

    final SetPasswordActivity activity;

    SetPasswordExitClickListener(final SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.showExitDialog();
    }
}
