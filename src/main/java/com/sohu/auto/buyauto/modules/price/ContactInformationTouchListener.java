package com.sohu.auto.buyauto.modules.price;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;

final class ContactInformationTouchListener implements View.OnTouchListener {
	
	final ContactInformationActivity activity;
	private final TextView textView;
	private final View bottomBar;
	
	ContactInformationTouchListener(ContactInformationActivity activity, TextView textView, View bottomBar) {
		this.activity = activity;
		this.textView = textView;
		this.bottomBar = bottomBar;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Down and move show the pressed look on both the text and the bottom bar, and up or cancel
		// restores the normal look. Other actions leave the current look.
		switch (event.getAction()) {
		// 按下
		case MotionEvent.ACTION_DOWN:
			this.textView.setSelected(true);
			this.bottomBar.setBackgroundResource(R.color.bottom_bar_bg_pressed);
			break;
		// 弹起
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			this.textView.setSelected(false);
			this.bottomBar.setBackgroundResource(R.color.bottom_bar_bg_normal);
			break;
		// 滑动
		case MotionEvent.ACTION_MOVE:
			this.textView.setSelected(true);
			this.bottomBar.setBackgroundResource(R.color.bottom_bar_bg_pressed);
			break;
		default:
			break;
		}
		// Returning false keeps the view's own click handling working.
		return false;
	}
}
