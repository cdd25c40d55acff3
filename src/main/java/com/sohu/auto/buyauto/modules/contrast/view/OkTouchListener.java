/*
 * Marks the OK text as selected while the OK layout is pressed or the finger moves, and clears it
 * on release or cancel. It returns false, so the click still reaches the bar's onClick.
 */
package com.sohu.auto.buyauto.modules.contrast.view;

import android.view.MotionEvent;
import android.view.View;

final class OkTouchListener implements View.OnTouchListener { 
    final TitleNavBarViewForContrast bar;
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			bar.okTextView.setSelected(true);
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			bar.okTextView.setSelected(false);
			break;
		case MotionEvent.ACTION_MOVE:
			bar.okTextView.setSelected(true);
			break;
		default:
			break;
		}
		return false;
	}

    OkTouchListener(TitleNavBarViewForContrast bar) {
        this.bar = bar;
    }
}
