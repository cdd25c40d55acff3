/*
 * Hides agencyCheckBackground when a CarBidOrderActivity popup closes. INVISIBLE keeps the view's
 * layout space, unlike GONE.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;
import android.widget.PopupWindow;

final class BidPopupDismissListener implements PopupWindow.OnDismissListener {

    private final CarBidOrderActivity activity;

    BidPopupDismissListener(CarBidOrderActivity carBidOrderActivity) {
        activity = carBidOrderActivity;
    }

    public final void onDismiss() {
        activity.agencyCheckBackground.setVisibility(View.INVISIBLE);
    }
}
