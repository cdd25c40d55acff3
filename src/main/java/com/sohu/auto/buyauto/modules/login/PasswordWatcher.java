/*
 * Text watcher for the set-password screen that enables the submit button from the lengths of both
 * password fields; only afterTextChanged does work.
 */
package com.sohu.auto.buyauto.modules.login;

import android.text.Editable;
import android.text.TextWatcher;

final class PasswordWatcher implements TextWatcher {
    
    final SetPasswordActivity activity;
    
    PasswordWatcher(final SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(final Editable s) {
        // Both fields must be under six characters to disable the button, so lengths 6 and 0
        // already enable it, while 5 and 5 keep it disabled.
        if (activity.passwordEditText.getText().length() < 6
                && activity.confirmEditText.getText().length() < 6) {
            activity.submitButton.setEnabled(false);
        } else {
            activity.submitButton.setEnabled(true);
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
