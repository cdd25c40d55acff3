/*
 * Switches the contrast list's mode. Mode 1 hides the hint and reloads cars as 10002 for deletion,
 * and any other value shows the hint and reloads as 10001 for viewing. Both then update the bottom
 * buttons and the top bar.
 */
package com.sohu.auto.buyauto.modules.contrast;

import android.view.View;

class ModeChangeListener implements ModeChangeCallback {

    final CarContrastListActivity activity;

    ModeChangeListener(CarContrastListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onModeChanged(int mode) {
        if (mode == 1) {
            activity.hintText.setVisibility(View.GONE);
            activity.startCarLoad(10002);
        } else {
            activity.hintText.setVisibility(View.VISIBLE);
            activity.startCarLoad(10001);
        }
        CarContrastListActivity.updateBottomButtons(activity, mode);
        activity.setTopNavMode(mode);
    }

}
