/*
 * Hides the dimming backgroundImage whenever the parameter popup is dismissed, whether by an item
 * click or by the toggle button.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;
import android.widget.PopupWindow;

final class CarModelsParamDismissListener implements PopupWindow.OnDismissListener {
    final CarModelsParamActivity activity;

    CarModelsParamDismissListener(CarModelsParamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // INVISIBLE keeps the image's layout space; it is set back to VISIBLE only by
        // CarModelsParamToggleListener.
        activity.backgroundImage.setVisibility(View.INVISIBLE);
    }
}
