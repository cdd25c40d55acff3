/*
 * Handler attached to the OK button of the update manager's message alert.
 */
package com.sohu.auto.buyauto.components;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final UpdateHandlerCallback owner;

    DismissClickListener(UpdateHandlerCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {

    }
}
