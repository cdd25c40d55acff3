/*
 * Lays the adapter's views side by side, each the flow's size, and shows one by setting the
 * horizontal scroll offset. A touch becomes a drag once it moves mostly sideways past the slop;
 * the drag is followed directly and then settled by snapToScreen. snapToScreen starts a Scroller
 * animation that computeScroll plays frame by frame. The listener is told when a move starts, but
 * currentScreen changes only when the animation ends. An optional task advances a page every five
 * seconds while the view is attached.
 */
package com.sohu.auto.buyauto.modules.base.view.viewflow;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Scroller;

/**
 * Horizontal pages side by side, one adapter view each, moved one page at a time by swiping or by
 * setSelection.
 */
public class ViewFlow extends ViewGroup
{
  /**
   * Pixels per second, since velocity is computed over 1000 ms; a faster release moves one page in
   * the fling's direction however far the page was dragged.
   */
  private static final int SNAP_VELOCITY = 1000;

  private static final int SCROLL_DURATION = 400;

  private static final int AUTO_SCROLL_INTERVAL = 5000;

  private final Scroller scroller;

  private VelocityTracker velocityTracker;

  private Adapter adapter;

  private final DataSetObserver observer = new DataSetObserver()
  {
    public void onChanged()
    {
      resetViews();
    }
  };

  private int currentScreen;

  /**
   * Target of the running snap, or -1 when none is pending; computeScroll copies it into
   * currentScreen when the scroller finishes.
   */
  private int nextScreen = -1;

  private int touchSlop;

  private boolean scrollEnabled = true;

  private boolean autoScroll;

  private boolean dragging;

  private float lastMotionX;

  private float lastMotionY;

  private ViewSwitchListener switchListener;

  private final Runnable autoScrollTask = new Runnable()
  {
    public void run()
    {
      // With one page or none nothing moves, but the task still reposts itself; at page 2 of 3 it
      // wraps to (2 + 1) % 3 = 0.
      if (getChildCount() > 1)
        snapToScreen((currentScreen + 1) % getChildCount());
      postDelayed(this, AUTO_SCROLL_INTERVAL);
    }
  };

  public ViewFlow(Context context)
  {
    this(context, null);
  }

  public ViewFlow(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.scroller = new Scroller(context);
    this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  public void setAdapter(Adapter adapter)
  {
    if (this.adapter != null)
      this.adapter.unregisterDataSetObserver(this.observer);
    this.adapter = adapter;
    if (adapter != null)
      adapter.registerDataSetObserver(this.observer);
    resetViews();
  }

  private void resetViews()
  {
    // Every page is rebuilt from the adapter with no recycled view, so any data change replaces
    // all child views.
    removeAllViews();
    int count = this.adapter == null ? 0 : this.adapter.getCount();
    for (int i = 0; i < count; i++)
      addView(this.adapter.getView(i, null, this));
    // Keeps the index in range: currentScreen 4 with 3 pages becomes 2, and with no pages it
    // becomes 0 rather than -1.
    this.currentScreen = Math.max(0, Math.min(this.currentScreen, count - 1));
    requestLayout();
  }

  public void setOnViewSwitchListener(ViewSwitchListener listener)
  {
    this.switchListener = listener;
  }

  public void setScrollEnabled(boolean enabled)
  {
    this.scrollEnabled = enabled;
  }

  /** When on, the flow moves on to the next page (after the last, the first) every few seconds. */
  public void setAutoScroll(boolean autoScroll)
  {
    this.autoScroll = autoScroll;
    // Removing first means repeated calls never leave two pending tasks, which would advance pages
    // twice as often.
    removeCallbacks(this.autoScrollTask);
    if (autoScroll)
      postDelayed(this.autoScrollTask, AUTO_SCROLL_INTERVAL);
  }

  public void setTouchSlop(int touchSlop)
  {
    this.touchSlop = touchSlop;
  }

  /** Milliseconds a move to another page takes. */
  public int getScrollDuration()
  {
    return SCROLL_DURATION;
  }

  /** Moves to the page, animated. */
  public void setSelection(int position)
  {
    snapToScreen(position);
  }

  /** True while the pages are dragged or still moving. */
  public boolean isScrolling()
  {
    return this.dragging || !this.scroller.isFinished();
  }

  /** Clicks on a page count only while the pages stand still. */
  public boolean isClickEnabled()
  {
    return !isScrolling();
  }

  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
    int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
    for (int i = 0; i < getChildCount(); i++)
      getChildAt(i).measure(width, height);
  }

  protected void onLayout(boolean changed, int l, int t, int r, int b)
  {
    int width = r - l;
    for (int i = 0; i < getChildCount(); i++)
      getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
    // The offset is reset only when no animation runs, so a relayout keeps the same page in view
    // without cutting a snap short.
    if (this.scroller.isFinished())
      scrollTo(this.currentScreen * width, 0);
  }

  public boolean onInterceptTouchEvent(MotionEvent event)
  {
    if (!this.scrollEnabled)
      return false;
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN:
      this.lastMotionX = event.getX();
      this.lastMotionY = event.getY();
      // A touch landing while a snap still animates is claimed at once, so the moving pages can be
      // caught.
      this.dragging = !this.scroller.isFinished();
      break;
    case MotionEvent.ACTION_MOVE:
      startDragIfMoved(event);
      break;
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
      this.dragging = false;
      break;
    }
    return this.dragging;
  }

  private void startDragIfMoved(MotionEvent event)
  {
    float dx = Math.abs(event.getX() - this.lastMotionX);
    float dy = Math.abs(event.getY() - this.lastMotionY);
    // A drag needs horizontal movement beyond both the slop and the vertical movement. With slop
    // 16, dx 20 and dy 10 start one; dx 20 and dy 25 do not, which leaves vertical scrolling to
    // the page.
    if (dx > this.touchSlop && dx > dy)
    {
      this.dragging = true;
      // Restarting from here keeps the first scroll step from jumping by the distance used to
      // cross the slop.
      this.lastMotionX = event.getX();
    }
  }

  public boolean onTouchEvent(MotionEvent event)
  {
    if (!this.scrollEnabled || getChildCount() == 0)
      return false;
    if (this.velocityTracker == null)
      this.velocityTracker = VelocityTracker.obtain();
    this.velocityTracker.addMovement(event);
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN:
      if (!this.scroller.isFinished())
        this.scroller.abortAnimation();
      this.lastMotionX = event.getX();
      this.lastMotionY = event.getY();
      return true;
    case MotionEvent.ACTION_MOVE:
      if (!this.dragging)
        startDragIfMoved(event);
      if (this.dragging)
      {
        // Positive when the finger moves left, which raises the offset toward later pages.
        int delta = (int)(this.lastMotionX - event.getX());
        this.lastMotionX = event.getX();
        int max = (getChildCount() - 1) * getWidth();
        // Clamped between first and last page: 3 pages of width 480 stay within 0 to 960.
        scrollTo(Math.max(0, Math.min(max, getScrollX() + delta)), 0);
      }
      return true;
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
      if (this.dragging)
      {
        this.velocityTracker.computeCurrentVelocity(1000);
        float velocity = this.velocityTracker.getXVelocity();
        this.dragging = false;
        // A positive velocity means the finger moves right, so the flow goes back a page.
        // Otherwise the nearest page wins: width 480 and offset 700 give (700 + 240) / 480 = 1,
        // while offset 730 gives 2. The width check avoids dividing by zero before layout.
        if (velocity > SNAP_VELOCITY && this.currentScreen > 0)
          snapToScreen(this.currentScreen - 1);
        else if (velocity < -SNAP_VELOCITY && this.currentScreen < getChildCount() - 1)
          snapToScreen(this.currentScreen + 1);
        else if (getWidth() > 0)
          snapToScreen((getScrollX() + getWidth() / 2) / getWidth());
      }
      this.velocityTracker.recycle();
      this.velocityTracker = null;
      return true;
    }
    return true;
  }

  private void snapToScreen(int whichScreen)
  {
    if (getChildCount() == 0)
      return;
    // Out-of-range targets are clamped. The move is measured from the current offset: width 480,
    // offset 600 and target 2 give a delta of 360.
    whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
    boolean changed = whichScreen != this.currentScreen;
    this.nextScreen = whichScreen;
    int delta = whichScreen * getWidth() - getScrollX();
    this.scroller.startScroll(getScrollX(), 0, delta, 0, SCROLL_DURATION);
    // Before layout the width is 0, so the animation is ended at once and only the target index is
    // kept.
    if (getWidth() == 0)
      this.scroller.abortAnimation();
    invalidate();
    // The listener is told when the move begins, with its duration, and not at all when the target
    // is already the current page.
    if (changed && this.switchListener != null)
      this.switchListener.onSwitched(getChildAt(whichScreen), whichScreen, SCROLL_DURATION);
    // When the scroller is already done, computeScroll runs directly so currentScreen updates now
    // rather than on the next draw.
    if (this.scroller.isFinished())
      computeScroll();
  }

  public void computeScroll()
  {
    if (this.scroller.computeScrollOffset())
    {
      scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
      postInvalidate();
    }
    if (this.scroller.isFinished() && this.nextScreen != -1)
    {
      this.currentScreen = this.nextScreen;
      this.nextScreen = -1;
    }
  }

  protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    // Detaching removes the task, so it is posted again here; removing it first keeps a single
    // pending task.
    removeCallbacks(this.autoScrollTask);
    if (this.autoScroll)
      postDelayed(this.autoScrollTask, AUTO_SCROLL_INTERVAL);
  }

  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    removeCallbacks(this.autoScrollTask);
  }
}
