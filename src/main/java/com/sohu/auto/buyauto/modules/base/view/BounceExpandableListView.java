/*
 * Expandable list that scrolls itself by half of each finger movement while it is overscrolled.
 * When the finger lifts, it resets the view's scroll offset to zero.
 */
package com.sohu.auto.buyauto.modules.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ExpandableListView;

public class BounceExpandableListView extends ExpandableListView {

	private int lastY, deltaY;

	public BounceExpandableListView(Context context) {
		super(context);
	}

	public BounceExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BounceExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@SuppressLint("Override")
	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		// The first move after a reset measures from lastY 0, so deltaY equals -lastY and is
		// skipped. A finger at 300 gives deltaY -300 and is skipped; a move to 280 then gives
		// deltaY 20 and scrolls by 10.
		if (deltaY != -lastY){
			scrollBy(0, deltaY / 2);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int y = (int)ev.getY();
		switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				deltaY = lastY - y;
				lastY = y;
				break;
			
			case MotionEvent.ACTION_UP:
				// Zeroing both fields sets up that skip for the next gesture.
				scrollTo(0, 0);
				deltaY = 0;
				lastY = 0;
				break;
		}
		return super.onTouchEvent(ev);
	}
}
