/*
 * Gives the bar's active title control a pressed look while it is touched and restores it when the
 * touch ends. view.modelIndex picks which control is restyled.
 */
package com.sohu.auto.buyauto.modules.base.view;

import android.view.MotionEvent;
import android.view.View;

import com.sohu.auto.buyauto.R;

/**
 * 
 * 对三种按钮按下松开时进行切换背景和选中状态的逻辑处理
 * 
 */
final class BottomNavTouchListener implements View.OnTouchListener {
	/**
	 * Each listener is bound to one BottomNavBarView, whose modelIndex picks the control to
	 * restyle.
	 */
	final BottomNavBarView view;

	BottomNavTouchListener(BottomNavBarView view) {
		this.view = view;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Models 1 and 2 swap their button background between the pressed and normal
			// drawables. Any other index, 0 included, toggles titleImage's selected state instead.
			switch (this.view.modelIndex) {
				case 1:
					view.titleModel1.setBackgroundResource(R.drawable.btn_blue_pressed);
					break;
				case 2:
					view.titleModel2.setBackgroundResource(R.drawable.btn_blue_pressed);
					break;
				default:
					view.titleImage.setSelected(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			switch (this.view.modelIndex) {
				case 1:
					view.titleModel1.setBackgroundResource(R.drawable.btn_blue_pressed);
					break;
				case 2:
					view.titleModel2.setBackgroundResource(R.drawable.btn_blue_pressed);
					break;
				default:
					view.titleImage.setSelected(true);
	        }
			break;
		case MotionEvent.ACTION_UP:
		// CANCEL shares the UP branch, so a gesture taken over by a parent does not leave the
		// control pressed.
		case MotionEvent.ACTION_CANCEL:
			switch (this.view.modelIndex) {
				case 1:
					view.titleModel1.setBackgroundResource(R.drawable.btn_blue_normal);
					break;
				case 2:
					view.titleModel2.setBackgroundResource(R.drawable.btn_blue_normal);
					break;
				default:
					view.titleImage.setSelected(false);
	        }
			break;
		}

		// Returning false leaves the event to the view's own handling, such as click detection.
		return false;
	}
}
