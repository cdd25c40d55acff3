/*
 * Pressed-state feedback for the cancel side of the title bar. While the control is touched,
 * cancelImageText is selected and cancelLayout takes the pressed title bar color.
 */
package com.sohu.auto.buyauto.modules.base.view;

import android.view.MotionEvent;
import android.view.View;

import com.sohu.auto.buyauto.R;

final class TitleNavRightTouchListener implements View.OnTouchListener {
	final TitleNavBarView view;

	TitleNavRightTouchListener(TitleNavBarView view) {
		this.view = view;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// DOWN and MOVE give cancelImageText and cancelLayout the pressed look, and UP restores the
		// normal one.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.view.cancelImageText.setSelected(true);
			view.cancelLayout.setBackgroundResource(R.color.title_bar_bg_pressed);
			break;
		case MotionEvent.ACTION_MOVE:
			this.view.cancelImageText.setSelected(true);
			view.cancelLayout.setBackgroundResource(R.color.title_bar_bg_pressed);
			break;
		case MotionEvent.ACTION_UP:
		// CANCEL falls into the UP branch, so an interrupted gesture also returns to the normal
		// look.
		case MotionEvent.ACTION_CANCEL:
			this.view.cancelImageText.setSelected(false);
			view.cancelLayout.setBackgroundResource(R.color.title_bar_bg_normal);
			break;
		}

		// Not consuming the event keeps click handling on the view working.
		return false;
	}

}
