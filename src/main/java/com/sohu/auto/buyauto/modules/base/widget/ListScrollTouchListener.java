/*
 * Attaches itself to a ListView as both scroll and touch listener and keeps two flags. canUpdate
 * is false while a finger is down or the list is moving. isScrolling is set once a drag passes the
 * slop or a fling starts mid-list. When scrolling returns to idle, or a finger lifts after
 * scrolling, it calls notifyDataSetChanged on the adapters it holds and sets canUpdate back to
 * true. Callers check isCanUpdate before changing data and may call refresh or enableUpdate
 * themselves.
 */
package com.sohu.auto.buyauto.modules.base.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 滑动时标记为不可更新；滚动停止或滑动后抬起手指时刷新ListView的数据。
 * 
 */

public final class ListScrollTouchListener implements View.OnTouchListener,
	AbsListView.OnScrollListener {
    private ListAdapter adapter;
    private ExpandableListAdapter expandableAdapter;
    private Context context;
    private int firstVisibleItem;
    private int visibleItemCount;
    private int totalItemCount;
    private boolean canUpdate = true;
    private boolean isScrolling = false;
    private int touchSlop = 0;
    private int downX = 0;
    private int downY = 0;
    private ListView listView;

    public ListScrollTouchListener(Context context, ListView listView) {
	this.context = context;
	this.listView = listView;
	// The slop is the platform touch slop plus 20 pixels, so small finger jitter does not count as
	// scrolling.
	touchSlop = ViewConfiguration.get(this.context).getScaledTouchSlop() + 20;
	System.out.println("mTouchSlop : " + touchSlop);
	// These calls replace any scroll or touch listener already set on the list.
	this.listView.setOnScrollListener(this);
	this.listView.setOnTouchListener(this);
    }

    /**
     * With a null adapter this does nothing and leaves canUpdate unchanged. Otherwise it lifts the
     * block, but it notifies the adapter only when the adapter is a BaseAdapter.
     */
    private void refreshAdapter(ListAdapter adapter) {
	if (null != adapter) {

	    canUpdate = true;
	    if (adapter instanceof BaseAdapter) {
		((BaseAdapter) adapter).notifyDataSetChanged();
	    }
	}
    }

    private void refreshExpandableAdapter(ExpandableListAdapter adapter) {
	if (null != adapter) {

	    canUpdate = true;
	    if (adapter instanceof BaseExpandableListAdapter) {
		((BaseExpandableListAdapter) adapter).notifyDataSetChanged();
	    }
	}
    }

    /**
     * This takes effect only when the list is an ExpandableListView. Otherwise the adapter is
     * neither set nor stored, and refresh has nothing to notify.
     */
    public final void setExpandableAdapter(ExpandableListAdapter adapter) {
	if (listView instanceof ExpandableListView) {
	    ((ExpandableListView) listView).setAdapter(adapter);
	    this.expandableAdapter = adapter;
	}
    }

    /**
     * Redraws the list from its adapter and lifts the update block.
     */
    public final void refresh() {
	refreshAdapter(adapter);
	refreshExpandableAdapter(expandableAdapter);
    }

    public final boolean isCanUpdate() {
	return this.canUpdate;
    }

    public final void enableUpdate() {
	this.canUpdate = true;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
	    int visibleItemCount, int totalItemCount) {
	// The positions are cached so that onScrollStateChanged can tell whether a fling starts
	// mid-list.
	this.firstVisibleItem = firstVisibleItem;
	this.visibleItemCount = visibleItemCount;
	this.totalItemCount = totalItemCount;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {

	switch (scrollState) {
	case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
	    refreshAdapter(adapter);
	    refreshExpandableAdapter(expandableAdapter);
	    isScrolling = false;
	    break;
	// 手指在屏幕上拖动滑动
	case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
	    canUpdate = false;
	    break;
	// 惯性滑动状态
	case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
	    // A fling counts as scrolling only when more items lie below the visible ones and the
	    // first visible item is not 0. For example, first 0, visible 8, total 20 is ignored.
	    if (firstVisibleItem + visibleItemCount < totalItemCount
		    && firstVisibleItem != 0) {
		canUpdate = false;
		isScrolling = true;
	    } else {
		System.out.println("SCROLL_STATE_FLING");
	    }
	    break;
	}
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

	switch (event.getAction()) {

	case MotionEvent.ACTION_DOWN:
	    downX = (int) event.getRawX();
	    downY = (int) event.getRawY();
	    canUpdate = false;
	    break;

	case MotionEvent.ACTION_UP:
	    // The list refreshes on lift only after a real drag or fling. A plain tap leaves canUpdate
	    // false until scrolling goes idle or a caller unblocks it.
	    if (isScrolling) {
		refreshAdapter(adapter);
		refreshExpandableAdapter(expandableAdapter);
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

	default:
	    break;
	}
	// Returning false lets the ListView still handle the event, so scrolling and item clicks keep
	// working.
	return false;
    }

}
