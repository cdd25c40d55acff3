/*
 * Gives a label and a bottom bar on CarBidOrderActivity a pressed look while a finger is down, and
 * restores the normal look on release or cancel.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;

final class PressHighlightTouchListener implements View.OnTouchListener {

    private final TextView label;
    private final View bottomBar;
    private final CarBidOrderActivity activity;

    PressHighlightTouchListener(CarBidOrderActivity carBidOrderActivity, TextView joinCarButton, View pBottomBar) {
        activity = carBidOrderActivity;
        label = joinCarButton;
        bottomBar = pBottomBar;
    }

    public final boolean onTouch(View v, MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            label.setSelected(true);
            bottomBar.setBackgroundResource(R.color.bottom_bar_bg_pressed);
            break;
        // MOVE repeats the pressed state, so a gesture that keeps moving stays highlighted.
        case MotionEvent.ACTION_MOVE:
            label.setSelected(true);
            bottomBar.setBackgroundResource(R.color.bottom_bar_bg_pressed);
            break;
        // UP and CANCEL restore the normal look.
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            label.setSelected(false);
            bottomBar.setBackgroundResource(R.color.bottom_bar_bg_normal);
            break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }
}
