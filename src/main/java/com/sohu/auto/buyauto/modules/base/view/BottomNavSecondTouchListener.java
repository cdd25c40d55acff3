package com.sohu.auto.buyauto.modules.base.view;

import android.view.MotionEvent;
import android.view.View;

import com.sohu.auto.buyauto.R;

/**
 * Pressed-state feedback for the cancel side of BottomNavBarView.
 */
final class BottomNavSecondTouchListener implements View.OnTouchListener {

    final BottomNavBarView navBar;

    BottomNavSecondTouchListener(BottomNavBarView navBar) {
        this.navBar = navBar;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // DOWN and MOVE show the cancel image and background pressed, and UP or CANCEL restores both. Any
        // other action leaves the look unchanged. Returning false passes the event on, so clicks
        // still fire.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                navBar.cancelImage.setSelected(true);
                navBar.cancelLayout.setBackgroundResource(R.color.bottom_bar_bg_pressed);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                navBar.cancelImage.setSelected(false);
                navBar.cancelLayout.setBackgroundResource(R.color.bottom_bar_bg_normal);
                break;
            case MotionEvent.ACTION_MOVE:
                navBar.cancelImage.setSelected(true);
                navBar.cancelLayout.setBackgroundResource(R.color.bottom_bar_bg_pressed);
                break;
            default:
                break;
        }
        return false;
    }
}
