/*
 * Hides iKnowView on click using GONE, so it also stops taking up layout space.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.view.View;

final class HideClickListener implements View.OnClickListener {
    final BargainDetailActivity activity;

    HideClickListener(BargainDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.iKnowView.setVisibility(View.GONE);
    }
}
