/*
 * Hides iknowLayout on any touch event, including the first down event.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.MotionEvent;
import android.view.View;

final class CarModelsListHideTouchListener implements View.OnTouchListener {
    final CarModelsListActivity activity;

    CarModelsListHideTouchListener(CarModelsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.iknowLayout.setVisibility(View.GONE);
        // Returning false leaves the event unconsumed, so the touched view still receives it.
        return false;
    }
}
