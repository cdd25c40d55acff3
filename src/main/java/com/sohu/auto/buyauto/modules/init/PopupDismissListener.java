/*
 * Hides GlobalSetActivity's background overlay whenever the buy-time popup is dismissed, however
 * that happens. onClick syncs the overlay only after clicks, so this covers the other dismissals.
 */
package com.sohu.auto.buyauto.modules.init;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final GlobalSetActivity activity;

    PopupDismissListener(GlobalSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.background.setVisibility(View.INVISIBLE);
    }
}
