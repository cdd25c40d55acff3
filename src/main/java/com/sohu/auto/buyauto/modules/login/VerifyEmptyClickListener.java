/*
 * Click listener tied to the verify screen whose onClick body is empty, so a click does nothing
 * here.
 */
package com.sohu.auto.buyauto.modules.login;

import android.view.View;

final class VerifyEmptyClickListener implements android.view.View.OnClickListener {
    
    final VerifyActivity activity;

    VerifyEmptyClickListener(final VerifyActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View v) {
    }
}
