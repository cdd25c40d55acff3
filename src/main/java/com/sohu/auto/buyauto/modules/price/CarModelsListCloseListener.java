/*
 * Closes CarModelsListActivity when the bound view is clicked.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

final class CarModelsListCloseListener implements View.OnClickListener {
    final CarModelsListActivity activity;

    CarModelsListCloseListener(CarModelsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
