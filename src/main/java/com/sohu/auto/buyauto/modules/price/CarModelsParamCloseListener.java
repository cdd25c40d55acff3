/*
 * Closes CarModelsParamActivity when the bound view is clicked.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

final class CarModelsParamCloseListener implements View.OnClickListener {
    final CarModelsParamActivity activity;

    CarModelsParamCloseListener(CarModelsParamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
