/*
 * Back button listener that simply finishes the register screen, with no result set here.
 */
package com.sohu.auto.buyauto.modules.login;

import android.view.View;

final class RegisterBackClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterBackClickListener(final RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.finish();
    }
}
