/*
 * Click listener that closes the CarStyleParameterActivity it was built with by calling finish on
 * it.
 */
package com.sohu.auto.buyauto.modules.quote;

import android.view.View;

final class CarStyleFinishClickListener implements View.OnClickListener {
    final CarStyleParameterActivity activity;

    CarStyleFinishClickListener(CarStyleParameterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
