/*
 * Login button listener for RegisterHandler's already-registered dialog: it closes the register
 * screen through the handler's activity reference.
 */
package com.sohu.auto.buyauto.modules.login;

import android.view.View;

final class ExistingPhoneLoginClickListener implements View.OnClickListener {
    final RegisterHandler handler;

    ExistingPhoneLoginClickListener(final RegisterHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(final View v) {
        handler.activity.finish();
    }
}
