/*
 * Hides the popup background view when the parameter popup closes; INVISIBLE keeps its layout
 * space, so nothing around it shifts.
 */
package com.sohu.auto.buyauto.modules.contrast;

import android.view.View;
import android.widget.PopupWindow;

class SelectorDismissListener implements PopupWindow.OnDismissListener {

    final CarContrastActivity activity;

    SelectorDismissListener(CarContrastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.popupBackground.setVisibility(View.INVISIBLE);
    }

}
