/*
 * Cancel listener for RegisterHandler's already-registered dialog; its onClick body is empty, so a
 * click runs nothing here.
 */
package com.sohu.auto.buyauto.modules.login;

import android.view.View;

final class ExistingPhoneCancelClickListener implements View.OnClickListener {
    final RegisterHandler handler;

    ExistingPhoneCancelClickListener(final RegisterHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(final View v) {
    }
}
