/*
 * Hides the activity's iKnowView on click. GONE also frees the space the view took, so the
 * surrounding layout closes up.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

final class HideViewClickListener implements View.OnClickListener {

    private final SubmitSucceedActivity activity;

    HideViewClickListener(SubmitSucceedActivity submitSucceedActivity) {
        activity = submitSucceedActivity;
    }

    public final void onClick(View v) {
        activity.iKnowView.setVisibility(View.GONE);
    }
}
