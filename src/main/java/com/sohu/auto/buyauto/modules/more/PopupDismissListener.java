/*
 * Hides the activity's backgroundImage whenever the popup this listener is attached to is
 * dismissed, whatever the cause.
 */
package com.sohu.auto.buyauto.modules.more;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final BuycarSetActivity activity;

    PopupDismissListener(BuycarSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.backgroundImage.setVisibility(View.INVISIBLE);
    }
}
