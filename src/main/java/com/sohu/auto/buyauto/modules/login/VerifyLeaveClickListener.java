package com.sohu.auto.buyauto.modules.login;

import android.view.View;

final class VerifyLeaveClickListener implements View.OnClickListener {
    final VerifyActivity activity;

    VerifyLeaveClickListener(final VerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.showLeaveDialog();
    }
}
