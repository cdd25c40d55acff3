/*
 * Settings button of the network-error dialog: it starts the system settings screen through the
 * helper's context so the user can change connectivity.
 */
package com.sohu.auto.buyauto.components;

import android.content.Intent;
import android.view.View;

final class SettingsClickListener implements View.OnClickListener {
    final RequestProgressHelper owner;

    SettingsClickListener(RequestProgressHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.context.startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
    }
}
