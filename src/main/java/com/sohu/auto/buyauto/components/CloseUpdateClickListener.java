/*
 * Cancel-button handler for an optional update; it only clears the manager's dialog references,
 * which lets a later download create a new progress dialog.
 */
package com.sohu.auto.buyauto.components;

import android.view.View;

final class CloseUpdateClickListener implements View.OnClickListener {
    final UpdateManager owner;

    CloseUpdateClickListener(UpdateManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.updateDialog = null;
        owner.progressDialog = null;
    }
}
