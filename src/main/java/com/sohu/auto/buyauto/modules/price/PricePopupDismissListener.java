/*
 * When the popup closes, hides maskView and calls TabCarPriceActivity.resetFilterState. The
 * listener fires on every dismissal, not only after item taps.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;
import android.widget.PopupWindow;

final class PricePopupDismissListener implements PopupWindow.OnDismissListener {

    private final TabCarPriceActivity activity;

    PricePopupDismissListener(TabCarPriceActivity tabCarPriceActivity) {
        activity = tabCarPriceActivity;
    }

    public final void onDismiss() {
        activity.maskView.setVisibility(View.GONE);
        TabCarPriceActivity.resetFilterState(activity);
    }
}
