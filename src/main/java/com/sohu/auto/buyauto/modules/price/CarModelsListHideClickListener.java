/*
 * Hides the activity's iknowLayout when the bound view is clicked.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

final class CarModelsListHideClickListener implements View.OnClickListener {
    final CarModelsListActivity activity;

    CarModelsListHideClickListener(CarModelsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.iknowLayout.setVisibility(View.GONE);
    }
}
