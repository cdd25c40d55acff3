package com.sohu.auto.buyauto.modules.bargain;

import android.view.MotionEvent;
import android.view.View;

/**
 * While the view flow is busy, touches on the detail tab button are swallowed.
 */
final class InputTouchListener implements View.OnTouchListener {
    final BargainDetailActivity activity;

    InputTouchListener(BargainDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Returning true consumes the touch event.
        return activity.viewFlow.isScrolling();
    }
}
