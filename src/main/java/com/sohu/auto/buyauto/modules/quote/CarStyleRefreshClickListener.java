/*
 * Calls only the static CarStyleParameterActivity.showParameterPopup with the activity it was
 * built with; no data is requested.
 */
package com.sohu.auto.buyauto.modules.quote;

import android.view.View;

/**
 * Opens the parameter category popup.
 */
final class CarStyleRefreshClickListener implements View.OnClickListener {
    final CarStyleParameterActivity activity;

    CarStyleRefreshClickListener(CarStyleParameterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CarStyleParameterActivity.showParameterPopup(this.activity);
    }
}
