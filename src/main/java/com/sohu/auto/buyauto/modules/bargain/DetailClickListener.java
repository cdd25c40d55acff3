/*
 * Opens the colour popup from the detail view directly, without the login and colour checks
 * ApplyClickListener makes.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.view.View;

final class DetailClickListener implements View.OnClickListener {
    final BargainDetailActivity activity;

    DetailClickListener(BargainDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showColorPopup();
    }
}
