/*
 * Forwards the submit button click to the complaint activity's submitComplaint and keeps no state
 * of its own.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {

    final ComplainActivity activity;

    SubmitClickListener(ComplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.submitComplaint();
    }
}
