/*
 * Text watcher that enables the register button once the phone field holds at least 11 characters;
 * only afterTextChanged does work.
 */
package com.sohu.auto.buyauto.modules.login;

import android.text.Editable;
import android.text.TextWatcher;

final class PhoneNumberWatcher implements TextWatcher {
    final RegisterActivity activity;

    PhoneNumberWatcher(final RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(final Editable s) {
        // It reads the field itself rather than s; e.g. 10 characters disable the button, 11 or 12
        // enable it, and the format is checked later by PhoneSubmitClickListener.
        if (activity.phoneEditText.getText().length() < 11) {
            activity.registerButton.setEnabled(false);
        } else {
            activity.registerButton.setEnabled(true);
        }

    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count,
            final int after) {

    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before,
            final int count) {

    }

}
