/*
 * A touch listener that never consumes an event and changes no state.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.MotionEvent;
import android.view.View;

final class CarModelsListNoopTouchListener implements View.OnTouchListener {
    final CarModelsListActivity activity;

    CarModelsListNoopTouchListener(CarModelsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets every event reach the view's normal touch handling.
        return false;
    }
}
