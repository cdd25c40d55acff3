/*
 * A GridView that is its own scroll listener. It tracks canUpdate and isScrolling the same way
 * ListScrollTouchListener does, but reads touches in onTouchEvent. setAdapter keeps a reference to
 * the adapter, so that when scrolling goes idle, or a finger lifts after a drag or fling,
 * refreshAdapter can call notifyDataSetChanged on it.
 */
package com.sohu.auto.buyauto.modules.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * 滑动时标记为不可更新；滚动停止或滑动后抬起手指时刷新GridView的数据。
 * 
 */
public class UpdateGridView extends GridView implements AbsListView.OnScrollListener {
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

    public UpdateGridView(Context context, AttributeSet attrs) {
	super(context, attrs);
	initView(context);
    }

    public UpdateGridView(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
	initView(context);
    }

    private void initView(Context context) {
	this.context = context;
	// The slop is the platform touch slop plus 20 pixels, so a movement must pass that distance
	// before it counts as a drag.
	touchSlop = ViewConfiguration.get(this.context).getScaledTouchSlop() + 20;
	// A view holds only one scroll listener, so a caller that later sets its own replaces this one
	// and the refresh on idle stops.
	setOnScrollListener(this);
    }

    /**
     * There is no null check here: canUpdate becomes true even without an adapter, and only a
     * BaseAdapter is notified.
     */
    private void refreshAdapter(ListAdapter adapter) {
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
	    // Here a fling from the top also counts. Only a fling that starts with the last item
	    // already in view is ignored.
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
	    downX = (int) event.getRawX();
	    downY = (int) event.getRawY();
	    canUpdate = false;
	    break;

	case MotionEvent.ACTION_UP:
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
	// Every event still goes to GridView after the flags are updated, so scrolling and item clicks
	// behave as usual.
	return super.onTouchEvent(event);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
	super.setAdapter(adapter);
	// The stored reference is the adapter that refreshAdapter notifies. An adapter set any other
	// way would not be refreshed.
	this.adapter = adapter;
    }
}
