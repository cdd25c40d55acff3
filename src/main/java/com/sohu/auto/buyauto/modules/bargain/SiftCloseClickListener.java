/*
 * Finishes the sift bargain list screen when its close view is clicked, using the default
 * transition.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.view.View;

final class SiftCloseClickListener implements View.OnClickListener {
    final SiftBargainListActivity activity;

    SiftCloseClickListener(SiftBargainListActivity siftBargainListActivity) {
        this.activity = siftBargainListActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
