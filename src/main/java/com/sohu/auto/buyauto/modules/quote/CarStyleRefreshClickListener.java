package com.sohu.auto.buyauto.modules.quote;

import android.view.View;

/**
 * Requests the parameter data again. A successful reply arrives as handler message 0.
 */
final class CarStyleRefreshClickListener implements View.OnClickListener {
    final CarStyleParameterActivity activity;

    CarStyleRefreshClickListener(CarStyleParameterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.getParameterInfo();
    }
}
