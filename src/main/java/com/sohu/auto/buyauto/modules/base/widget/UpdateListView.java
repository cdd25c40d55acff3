/*
 * A ListView that is its own scroll listener. It blocks updates while the user touches or scrolls
 * it and notifies its adapter once scrolling stops. onTouchEvent records the press point and marks
 * a drag once the finger moves past the slop. A fling that leaves items below the visible ones
 * also counts as scrolling. Idle scrolling, or a lift after scrolling, calls notifyDataSetChanged
 * on the adapter saved by setAdapter.
 */
package com.sohu.auto.buyauto.modules.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 滑动时标记为不可更新；滚动停止或滑动后抬起手指时刷新ListView的数据。
 * 
 */
public class UpdateListView extends ListView implements AbsListView.OnScrollListener {
    private ListAdapter adapter;
    private Context context;
    private int firstVisibleItem;
    private int visibleItemCount;
    private int totalItemCount;
    private boolean canUpdate = true;
    private boolean isScrolling = false;
    private int touchSlop = 0;
    private int downX = 0;
    private int downY = 0;

    public UpdateListView(Context context, AttributeSet attrs) {
	super(context, attrs);
	initView(context);
    }

    public UpdateListView(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
	initView(context);
    }

    private void initView(Context context) {
	this.context = context;
	// The extra 20 pixels on top of the platform slop make a drag need a clearly larger movement
	// than the system's own threshold.
	touchSlop = ViewConfiguration.get(this.context).getScaledTouchSlop() + 20;
	// Any scroll listener set later by a caller replaces this one and turns off the refresh on
	// idle.
	setOnScrollListener(this);
    }

    private void refreshAdapter(ListAdapter adapter) {
	// canUpdate goes back to true before notifying, and only a BaseAdapter receives
	// notifyDataSetChanged.
	canUpdate = true;
	if (adapter instanceof BaseAdapter) {
	    ((BaseAdapter) adapter).notifyDataSetChanged();
	}

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
	    int visibleItemCount, int totalItemCount) {
	this.firstVisibleItem = firstVisibleItem;
	this.visibleItemCount = visibleItemCount;
	this.totalItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

	switch (scrollState) {
	case OnScrollListener.SCROLL_STATE_IDLE:
	    refreshAdapter(adapter);
	    isScrolling = false;
	    break;
	// 手指在屏幕上拖动滑动
	case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
	    canUpdate = false;
	    break;
	// 惯性滑动状态
	case OnScrollListener.SCROLL_STATE_FLING:
	    // For example, first 12, visible 8, total 20 makes 20, which is not below the total, so
	    // the fling is ignored and isScrolling stays unchanged.
	    if (firstVisibleItem + visibleItemCount < totalItemCount) {
		canUpdate = false;
		isScrolling = true;
	    }
	    break;
	}
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

	switch (event.getAction()) {

	case MotionEvent.ACTION_DOWN:
	    canUpdate = false;
	    downX = (int) event.getRawX();
	    downY = (int) event.getRawY();
	    break;

	case MotionEvent.ACTION_UP:
	    // Only a lift after a drag or fling triggers a refresh. After a tap, canUpdate stays false
	    // until scrolling goes idle.
	    if (isScrolling) {
		refreshAdapter(adapter);
	    }
	    isScrolling = false;
	    break;

	case MotionEvent.ACTION_MOVE:
	    if ((Math.abs(downX - event.getRawX()) > touchSlop)
		    || Math.abs((downY - event.getRawY())) > touchSlop) {
		canUpdate = false;
		isScrolling = true;
	    }
	    break;
	}
	// Every event is passed on to ListView, so the flag tracking never blocks normal scrolling or
	// item clicks.
	return super.onTouchEvent(event);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
	super.setAdapter(adapter);
	// refreshAdapter reads this reference, so the adapter must be set through this method to be
	// refreshed.
	this.adapter = adapter;
    }
}
