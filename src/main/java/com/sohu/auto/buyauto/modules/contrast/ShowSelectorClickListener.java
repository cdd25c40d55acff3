/*
 * Opens the parameter jump popup on click by passing the held activity to
 * CarContrastActivity.showParamPopup.
 */
package com.sohu.auto.buyauto.modules.contrast;

import android.view.View;

class ShowSelectorClickListener implements View.OnClickListener {

    final CarContrastActivity activity;

    ShowSelectorClickListener(CarContrastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CarContrastActivity.showParamPopup(activity);
    }

}
