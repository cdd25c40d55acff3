/*
 * Hides the translucent shade when a popup closes. INVISIBLE keeps the shade's layout space,
 * unlike GONE.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissListener3 implements PopupWindow.OnDismissListener {
    final BargainDetailActivity activity;

    PopupDismissListener3(BargainDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.translucentShade.setVisibility(View.INVISIBLE);
    }
}
