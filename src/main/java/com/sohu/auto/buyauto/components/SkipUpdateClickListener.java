/*
 * Later button for a mandatory update: it clears the manager's dialog references, then tells the
 * skip listener, if there is one, that the update was declined.
 */
package com.sohu.auto.buyauto.components;

import android.view.View;

final class SkipUpdateClickListener implements View.OnClickListener {
    final UpdateManager owner;

    SkipUpdateClickListener(UpdateManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.updateDialog = null;
        owner.progressDialog = null;

        if (owner.listener != null) {
            owner.listener.onSkipped();
        }
    }
}
