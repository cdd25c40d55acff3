/*
 * Consumes touches on the view it is attached to while the viewFlow is scrolling.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.MotionEvent;
import android.view.View;

/**
 * viewflow触摸锁定监听器，viewFlow滚动时拦截触摸事件。
 */
final class TouchLockListener implements View.OnTouchListener {
    /**
     * 当前Activity。
     */
    final CarModelNewActivity activity;

    TouchLockListener(CarModelNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true marks the event as handled, so the view ignores touches until the scroll
        // ends.
        return activity.viewFlow.isScrolling();
    }
}
