/*
 * Vertical LinearLayout that animates its own content upward by a set distance. setScrollDistance
 * fixes the distance, startScroll starts a 3-second Scroller run, and computeScroll, called on
 * each redraw, moves the view and reports the new Y offset to a registered ScrollListener.
 */
package com.sohu.auto.buyauto.modules.init.guideview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class CustomLL extends LinearLayout {
	
	
	/**
	 * 滑动器-服务滚动
	 */
	private Scroller scroller;
	/**
	 * Distance in pixels that startScroll moves along Y; it stays zero until setScrollDistance is
	 * called, and then startScroll moves nothing.
	 */
	private int scrollDistance;
	private Context context;
	private ScrollListener scrollListener;
	
	public CustomLL(Context context) {
        super(context);
        this.context = context;
        initScroller();
	}

	public CustomLL(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initScroller();
	}
	
	/**
	 * 初始化滚动工具，包括mScroller
	 */
	private void initScroller() {
		scroller = new Scroller(context);
	}
	
	/**
	 * 将持有的子view的drawingCache全关掉
	 */
	private void disableDrawingCache() {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view = getChildAt(i);
			view.setDrawingCacheEnabled(false);
		}
	}
	
	/**
	 * 启动滚动器滑动该布局
	 */
	public final void startScroll() {
		// Starts from the current scroll position and moves only along Y by scrollDistance over
		// 3000 ms; postInvalidate triggers the redraw that drives computeScroll.
		scroller.startScroll(getScrollX(), getScrollY(), 0, scrollDistance,
				3000);
		postInvalidate();
	}
	
	/**
	 * 设置滚动距离
	 */
	public final void setScrollDistance(int scrollDistance) {
		this.scrollDistance = scrollDistance;
	}
	
	/**
	 * 注册ScrollListener
	 */
	public final void setScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}
	
	
	/**
	 * 滚动未结束时移动到滚动器的当前位置并通知监听器
	 */
	@Override
	public void computeScroll() {
		// After the scroller finishes, each further redraw only turns off the children's drawing
		// caches.
		if (!scroller.isFinished()) {
			if (scroller.computeScrollOffset()) {
				int oldX = getScrollX();
				int oldY = getScrollY();
				int x = scroller.getCurrX();
				int y = scroller.getCurrY();

				// The view moves and the listener is told only when the position changed, so a
				// frame at the same spot sends no repeated offset.
				if (oldX != x || oldY != y) {
					scrollTo(x, y);
					// The listener is optional; without one the layout still scrolls.
					if (scrollListener!=null){
						scrollListener.onScroll(y);
					}
				}
				// Keep on drawing until the animation has finished.
				postInvalidate();
			} else {
				disableDrawingCache();
			}
		} else {
			disableDrawingCache();
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec+scrollDistance);
	}
	
	
}
