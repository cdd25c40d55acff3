package com.sohu.auto.buyauto.modules.base.view;

import android.view.MotionEvent;
import android.view.View;

import com.sohu.auto.buyauto.R;

/**
 * Pressed-state feedback for the ok side of BottomNavBarView.
 */
final class BottomNavFirstTouchListener implements View.OnTouchListener {

    final BottomNavBarView navBar;

    BottomNavFirstTouchListener(BottomNavBarView navBar){
        this.navBar = navBar;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // DOWN and MOVE show the ok image and background pressed, and UP or CANCEL restores both. Other
        // actions change nothing. Returning false lets the view's click handling still receive the
        // event.
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            navBar.okImage.setSelected(true);
            navBar.okLayout.setBackgroundResource(R.color.bottom_bar_bg_pressed);
            break;

        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            navBar.okImage.setSelected(false);
            navBar.okLayout.setBackgroundResource(R.color.bottom_bar_bg_normal);
            break;
        case MotionEvent.ACTION_MOVE:
            navBar.okImage.setSelected(true);
            navBar.okLayout.setBackgroundResource(R.color.bottom_bar_bg_pressed);
            break;
        default:
            break;
        }
        return false;
    }
}
