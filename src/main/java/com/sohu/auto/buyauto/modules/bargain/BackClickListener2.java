/*
 * Closes the bargain detail screen from its back button, setting RESULT_OK first so the calling
 * activity receives OK rather than the default cancel.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.app.Activity;
import android.view.View;

final class BackClickListener2 implements View.OnClickListener {
    final BargainDetailActivity activity;

    BackClickListener2(BargainDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
