/*
 * Click listener tied to the set-password screen whose onClick body is empty, so a click does
 * nothing here.
 */
package com.sohu.auto.buyauto.modules.login;

import android.view.View;

final class SetPasswordEmptyClickListener implements android.view.View.OnClickListener {
    
    final SetPasswordActivity activity;

    SetPasswordEmptyClickListener(final SetPasswordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
    }
}
