package com.sohu.auto.buyauto.modules.contrast;

import android.view.View;

/**
 * Shows differences only: resets selectedPosition, recolours the two tabs, then message 8 rebuilds the tree from
 * filteredParams.
 */
class EditModeClickListener implements View.OnClickListener {

    final CarContrastActivity activity;

    EditModeClickListener(CarContrastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedPosition = 0;
        activity.showDiffOnly = true;
        CarContrastActivity.updateTabBackgrounds(activity);
        activity.handler.sendEmptyMessage(8);
    }
}
