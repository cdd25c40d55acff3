/*
 * A horizontal pager in which page i is laid out at x = i * width and the view is scrolled to
 * currentItem * width. items records the instantiated pages, which are the current page and one
 * neighbour on each side, and populate creates or destroys them through the adapter.
 * onInterceptTouchEvent starts a drag once horizontal movement passes the slop, dominates the
 * vertical movement and canScrollPage allows it; onTouchEvent then follows the finger. On release,
 * a page is picked by fling velocity or by the nearest page. setCurrentItemInternal clamps the
 * page, populates, notifies the listener and starts a Scroller animation that computeScroll
 * advances frame by frame.
 */
package com.sohu.auto.buyauto.modules.base.view.horizontal.gallery.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Pages from a GalleryAdapter side by side, swiped one at a time. Only the current page and its
 * two neighbours are kept instantiated.
 */
public class ViewPager extends ViewGroup
{
  /**
   * The scroll states are reported to onPageScrollStateChanged together with the previous state;
   * the usual order is IDLE, DRAGGING, SETTLING and back to IDLE.
   */
  public static final int SCROLL_STATE_IDLE = 0;

  public static final int SCROLL_STATE_DRAGGING = 1;

  public static final int SCROLL_STATE_SETTLING = 2;

  /**
   * Release speed in pixels per second; a faster fling moves exactly one page in its direction,
   * whatever the scroll position.
   */
  private static final int SNAP_VELOCITY = 600;

  /**
   * Length of the settle animation in milliseconds.
   */
  private static final int SCROLL_DURATION = 300;

  /**
   * After each populate this holds at most three entries, sorted by position.
   */
  private final ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();

  private final ItemPositionComparator comparator = new ItemPositionComparator();

  private final Scroller scroller;

  /**
   * Distance a finger must travel before a move counts as a drag.
   */
  private final int touchSlop;

  private GalleryAdapter adapter;

  private OnPageChangeListener pageChangeListener;

  private VelocityTracker velocityTracker;

  private int currentItem;

  private int scrollState = SCROLL_STATE_IDLE;

  /**
   * True once a drag has been accepted; while it is set, onLayout leaves the scroll position
   * alone.
   */
  private boolean dragging;

  /**
   * During a drag lastMotionX moves with each event, so each step scrolls by the increment since
   * the last event.
   */
  private float lastMotionX;

  private float lastMotionY;

  public ViewPager(Context context)
  {
    this(context, null);
  }

  public ViewPager(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.scroller = new Scroller(context, new EaseOutCubicInterpolator());
    this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  public void setAdapter(GalleryAdapter adapter)
  {
    // The old adapter's pages are destroyed and its observer detached before the switch, so that
    // adapter can no longer reach this pager.
    if (this.adapter != null)
    {
      for (ItemInfo item : this.items)
        this.adapter.destroyItem(this, item.position, item.object);
      this.items.clear();
      this.adapter.setObserver(null);
    }
    this.adapter = adapter;
    this.currentItem = 0;
    // The pager always starts a new adapter at page 0 with no scroll offset.
    scrollTo(0, 0);
    if (adapter != null)
    {
      adapter.setObserver(new ViewPagerObserver(this, (byte)0));
      populate();
    }
    requestLayout();
  }

  public GalleryAdapter getAdapter()
  {
    return this.adapter;
  }

  public void setOnPageChangeListener(OnPageChangeListener listener)
  {
    this.pageChangeListener = listener;
  }

  public int getCurrentItem()
  {
    return this.currentItem;
  }

  /** Moves to the page, animated. */
  public void setCurrentItem(int item)
  {
    setCurrentItemInternal(item);
  }

  // Called by the adapter's observer: pages past the new end are dropped, missing neighbours made.
  void dataSetChanged()
  {
    int count = this.adapter.getCount();
    // The loop walks backwards so that a removal does not shift entries not yet visited.
    for (int i = this.items.size() - 1; i >= 0; i--)
    {
      ItemInfo item = this.items.get(i);
      if (item.position >= count)
      {
        this.adapter.destroyItem(this, item.position, item.object);
        this.items.remove(i);
      }
    }
    // Example: if the count drops from 5 to 3 while on page 4, the current page becomes 2; a count
    // of 0 gives 0.
    if (this.currentItem >= count)
      this.currentItem = Math.max(0, count - 1);
    populate();
    requestLayout();
  }

  private void populate()
  {
    int count = this.adapter.getCount();
    int start = Math.max(0, this.currentItem - 1);
    // The window is current ±1, clipped to the data: page 0 of 5 gives 0..1. A count of 0 gives
    // 0..-1, so every page is destroyed and none is made.
    int end = Math.min(count - 1, this.currentItem + 1);
    for (int i = this.items.size() - 1; i >= 0; i--)
    {
      ItemInfo item = this.items.get(i);
      if (item.position < start || item.position > end)
      {
        this.adapter.destroyItem(this, item.position, item.object);
        this.items.remove(i);
      }
    }
    // Pages already in the window are reused; only the missing positions are instantiated.
    for (int position = start; position <= end; position++)
    {
      if (infoForPosition(position) == null)
      {
        ItemInfo item = new ItemInfo();
        item.position = position;
        item.object = this.adapter.instantiateItem(this, position);
        this.items.add(item);
      }
    }
    Collections.sort(this.items, this.comparator);
  }

  private ItemInfo infoForPosition(int position)
  {
    for (ItemInfo item : this.items)
      if (item.position == position)
        return item;
    return null;
  }

  private ItemInfo infoForChild(View child)
  {
    // Children are matched through isViewFromObject because the adapter's object for a page need
    // not be the view itself.
    for (ItemInfo item : this.items)
      if (this.adapter.isViewFromObject(child, item.object))
        return item;
    return null;
  }

  private void setCurrentItemInternal(int item)
  {
    if (this.adapter == null || this.adapter.getCount() == 0)
      return;
    // Out-of-range targets are clamped, so a fling past either end settles on the end page; -1
    // becomes 0.
    item = Math.max(0, Math.min(item, this.adapter.getCount() - 1));
    boolean changed = item != this.currentItem;
    this.currentItem = item;
    populate();
    requestLayout();
    // The listener hears only about a real page change, but the scroll still runs so that a
    // partial drag settles back.
    if (changed && this.pageChangeListener != null)
      this.pageChangeListener.onPageSelected(item);
    smoothScrollTo(item * getWidth());
  }

  private void smoothScrollTo(int x)
  {
    int dx = x - getScrollX();
    // If the pager is already on target, the state goes straight to idle and no animation starts.
    if (dx == 0)
    {
      setScrollState(SCROLL_STATE_IDLE);
      return;
    }
    setScrollState(SCROLL_STATE_SETTLING);
    this.scroller.startScroll(getScrollX(), 0, dx, 0, SCROLL_DURATION);
    invalidate();
  }

  private void setScrollState(int state)
  {
    // Repeated states are not reported.
    if (this.scrollState == state)
      return;
    int oldState = this.scrollState;
    this.scrollState = state;
    if (this.pageChangeListener != null)
      this.pageChangeListener.onPageScrollStateChanged(state, oldState);
  }

  private void pageScrolled()
  {
    int width = getWidth();
    if (this.pageChangeListener != null && width > 0)
      this.pageChangeListener.onPageScrolled(getScrollX() / width, (getScrollX() % width) / (float)width, getScrollX() % width);
  }

  public void computeScroll()
  {
    // While the animation runs, each frame scrolls, reports progress and schedules the next frame.
    if (this.scroller.computeScrollOffset())
    {
      scrollTo(this.scroller.getCurrX(), 0);
      pageScrolled();
      postInvalidate();
    }
    if (this.scroller.isFinished() && this.scrollState == SCROLL_STATE_SETTLING)
      setScrollState(SCROLL_STATE_IDLE);
  }

  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Each page is measured at exactly the pager's own size.
    int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
    int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
    for (int i = 0; i < getChildCount(); i++)
      getChildAt(i).measure(width, height);
  }

  protected void onLayout(boolean changed, int l, int t, int r, int b)
  {
    int width = r - l;
    for (int i = 0; i < getChildCount(); i++)
    {
      View child = getChildAt(i);
      ItemInfo item = infoForChild(child);
      // A child is placed by its page position and not by its child index; children not found in
      // items are left unplaced.
      if (item != null)
        child.layout(item.position * width, 0, (item.position + 1) * width, b - t);
    }
    // When nothing is animating or dragging, the scroll snaps to the current page, for example
    // after a size change.
    if (this.scroller.isFinished() && !this.dragging)
      scrollTo(this.currentItem * width, 0);
  }

  /** Whether a horizontal drag of dx pixels may move the pages rather than the current page's content. */
  protected boolean canScrollPage(int dx)
  {
    // The base pager always allows page drags; ImageViewPager refuses while a zoomed picture can
    // still move.
    return true;
  }

  public boolean onInterceptTouchEvent(MotionEvent event)
  {
    // Multi-touch is never intercepted, so a pinch reaches the page.
    if (event.getPointerCount() > 1)
      return false;
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN:
      this.lastMotionX = event.getX();
      this.lastMotionY = event.getY();
      this.dragging = false;
      break;
    case MotionEvent.ACTION_MOVE:
      startDragIfMoved(event);
      break;
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
      this.dragging = false;
      break;
    }
    // Returning true takes the rest of the gesture away from the child.
    return this.dragging;
  }

  private void startDragIfMoved(MotionEvent event)
  {
    float dx = event.getX() - this.lastMotionX;
    float dy = Math.abs(event.getY() - this.lastMotionY);
    // -dx is the scroll direction: a finger moving left scrolls towards higher x.
    if (Math.abs(dx) > this.touchSlop && Math.abs(dx) > dy && canScrollPage((int)-dx))
    {
      this.dragging = true;
      // Restarting from the current x keeps the page from jumping by the slop distance.
      this.lastMotionX = event.getX();
      setScrollState(SCROLL_STATE_DRAGGING);
    }
  }

  public boolean onTouchEvent(MotionEvent event)
  {
    // An empty or missing adapter leaves the events unconsumed.
    if (this.adapter == null || this.adapter.getCount() == 0)
      return false;
    // A tracker is created per gesture and recycled at up or cancel.
    if (this.velocityTracker == null)
      this.velocityTracker = VelocityTracker.obtain();
    this.velocityTracker.addMovement(event);
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN:
      // Touching during a settle stops the animation where it is.
      if (!this.scroller.isFinished())
        this.scroller.abortAnimation();
      this.lastMotionX = event.getX();
      this.lastMotionY = event.getY();
      break;
    case MotionEvent.ACTION_MOVE:
      // A drag can also start here when no child took the gesture and the events come straight to
      // the pager.
      if (!this.dragging)
        startDragIfMoved(event);
      if (this.dragging)
      {
        // Example: 4 pages of width 1000 give a maximum of 3000; the scroll is clamped to that
        // range, so there is no overscroll.
        int max = (this.adapter.getCount() - 1) * getWidth();
        int x = (int)(getScrollX() + this.lastMotionX - event.getX());
        this.lastMotionX = event.getX();
        scrollTo(Math.max(0, Math.min(max, x)), 0);
        pageScrolled();
      }
      break;
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
      if (this.dragging)
      {
        // With units of 1000 the velocity is in pixels per second; a positive value means the
        // finger moved right.
        this.velocityTracker.computeCurrentVelocity(1000);
        float velocity = this.velocityTracker.getXVelocity();
        this.dragging = false;
        int page;
        // Example: on page 2, a release at 800 px/s goes to page 1. A slow release at scrollX 2600
        // with width 1000 goes to (2600 + 500) / 1000 = 3.
        if (velocity > SNAP_VELOCITY)
          page = this.currentItem - 1;
        else if (velocity < -SNAP_VELOCITY)
          page = this.currentItem + 1;
        else
          page = (getScrollX() + getWidth() / 2) / getWidth();
        setCurrentItemInternal(page);
      }
      else
        smoothScrollTo(this.currentItem * getWidth());
      this.velocityTracker.recycle();
      this.velocityTracker = null;
      break;
    }
    return true;
  }
}
