/*
 * Returns the contrast list to view mode by calling modeChangeCallback with 0, which shows the
 * hint and reloads with 10001.
 */
package com.sohu.auto.buyauto.modules.contrast;

import android.view.View;

class ViewModeSwitchClickListener implements View.OnClickListener {

    final CarContrastListActivity activity;

    ViewModeSwitchClickListener(CarContrastListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.modeChangeCallback.onModeChanged(0);
    }

}
