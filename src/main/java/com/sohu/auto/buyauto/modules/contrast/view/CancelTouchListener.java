/*
 * Shows a press on the cancel button by marking its background layout and its text as selected
 * while a finger is down or moving. Both are cleared on release or cancel.
 */
package com.sohu.auto.buyauto.modules.contrast.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 取消键的点击触摸效果
 * 
 */
final class CancelTouchListener implements View.OnTouchListener {
    final TitleNavBarViewForContrast bar;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            	 bar.cancelBackgroundLayout.setSelected(true);
                 bar.cancelTextView.setSelected(true);
				break;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture clears the selection the same way a release does, so the button
            // never stays highlighted.
            case MotionEvent.ACTION_CANCEL:
            	 bar.cancelBackgroundLayout.setSelected(false);
                 bar.cancelTextView.setSelected(false);
				break;
            case MotionEvent.ACTION_MOVE:
            	 bar.cancelBackgroundLayout.setSelected(true);
                 bar.cancelTextView.setSelected(true);
				break;

			default:
				break;
			}
        // Returning false leaves the event unconsumed, so the cancel views' click listeners still
        // fire.
        return false;
    }

    CancelTouchListener(TitleNavBarViewForContrast bar) {
        this.bar = bar;
    }
}
