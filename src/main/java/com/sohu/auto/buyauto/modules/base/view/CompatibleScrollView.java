/*
 * Scroll view that declines to intercept a move while the gesture's total sideways travel exceeds
 * its vertical travel, leaving horizontal swipes to its children.
 */
package com.sohu.auto.buyauto.modules.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CompatibleScrollView extends ScrollView {

	private float lastX;
	private float lastY;
	private float totalDx=0;
	private float totalDy=0;

	public CompatibleScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction() ) {
		case MotionEvent.ACTION_DOWN:
			totalDx = totalDy = 0.0f;
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float curX = ev.getX();
			float curY = ev.getY();
			totalDx += Math.abs(curX - lastX);
			totalDy += Math.abs(curY - lastY);
			lastX = curX;
			lastY = curY;
			// Totals are sums of absolute steps since the down event. Moves of (5, 2) then (3, 4)
			// give 8 against 6, so the child keeps the gesture.
			if (totalDx > totalDy)
				return false;
		}

		return super.onInterceptTouchEvent(ev);
	}

}
