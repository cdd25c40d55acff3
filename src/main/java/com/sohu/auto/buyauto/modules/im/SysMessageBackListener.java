/*
 * Cancel-button handler for the system message screen that calls finish, which also clears the
 * push-service registration.
 */
package com.sohu.auto.buyauto.modules.im;

import android.view.View;

final class SysMessageBackListener implements View.OnClickListener {
    final SysMessageActivity activity;

    SysMessageBackListener(SysMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
