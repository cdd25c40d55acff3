/*
 * Closes the closed-order screen when clicked, without setting a result or making a request.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final CloseIndentActivity activity;

    FinishClickListener(CloseIndentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
