/*
 * Closes the complaint screen when clicked, without submitting anything.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    final ComplainActivity activity;

    CloseClickListener(ComplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
