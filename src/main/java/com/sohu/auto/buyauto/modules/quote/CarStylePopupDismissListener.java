/*
 * When the popup this listener is set on closes, for any reason, it hides the activity's
 * popupBackground; INVISIBLE keeps that view's layout space.
 */
package com.sohu.auto.buyauto.modules.quote;

import android.view.View;
import android.widget.PopupWindow;

final class CarStylePopupDismissListener implements PopupWindow.OnDismissListener {
    final CarStyleParameterActivity activity;

    CarStylePopupDismissListener(CarStyleParameterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        this.activity.popupBackground.setVisibility(View.INVISIBLE);
    }
}
