package com.sohu.auto.buyauto.modules.contrast;

import android.view.View;

/**
 * Shows every parameter: resets selectedPosition, recolours the two tabs, then message 7 rebuilds the tree from the
 * full contrastParams.
 */
class ViewModeClickListener implements View.OnClickListener {

    final CarContrastActivity activity;

    ViewModeClickListener(CarContrastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedPosition = 0;
        activity.showDiffOnly = false;
        CarContrastActivity.updateTabBackgrounds(activity);
        activity.handler.sendEmptyMessage(7);
    }

}
