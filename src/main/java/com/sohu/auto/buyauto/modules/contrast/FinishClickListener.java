/*
 * Closes the comparison screen on click by finishing the held CarContrastActivity; no state is
 * saved first.
 */
package com.sohu.auto.buyauto.modules.contrast;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final CarContrastActivity activity;

    FinishClickListener(CarContrastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
