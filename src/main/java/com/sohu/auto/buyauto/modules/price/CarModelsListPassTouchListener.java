/*
 * A touch listener that passes every event through without acting on it.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.MotionEvent;
import android.view.View;

final class CarModelsListPassTouchListener implements View.OnTouchListener {
    final CarModelsListActivity activity;

    CarModelsListPassTouchListener(CarModelsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch to the view's normal handling.
        return false;
    }
}
