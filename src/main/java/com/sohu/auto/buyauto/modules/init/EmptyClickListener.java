/*
 * Does nothing on click; GlobalSetActivity passes it as the cancel action of the logout
 * confirmation dialog.
 */
package com.sohu.auto.buyauto.modules.init;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
    final GlobalSetActivity activity;

    EmptyClickListener(GlobalSetActivity globalSetActivity) {
        activity = globalSetActivity;
    }

    @Override
    public final void onClick(View view) {
    }
}
