/*
 * Pressed-state feedback for the title bar's ok control, bound to one TitleNavBarView. Each event
 * only restyles that view's okImage and okLayout.
 */
package com.sohu.auto.buyauto.modules.base.view;

import android.view.MotionEvent;
import android.view.View;

import com.sohu.auto.buyauto.R;

final class TitleNavLeftTouchListener implements View.OnTouchListener {
	final TitleNavBarView view;

	TitleNavLeftTouchListener(TitleNavBarView view) {
		this.view = view;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// DOWN and MOVE give okImage and okLayout the pressed look, and UP or CANCEL restores the normal
		// one.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.view.okImage.setSelected(true);
			view.okLayout.setBackgroundResource(R.color.title_bar_bg_pressed);
			break;
		case MotionEvent.ACTION_MOVE:
			this.view.okImage.setSelected(true);
			view.okLayout.setBackgroundResource(R.color.title_bar_bg_pressed);
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			this.view.okImage.setSelected(false);
			view.okLayout.setBackgroundResource(R.color.title_bar_bg_normal);
			break;
		}

		// Returning false does not consume the event, so the view's own click handling still runs.
		return false;
	}

}
