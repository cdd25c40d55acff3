/*
 * Lays out a header, a wrapper holding the subclass's scrolling view, and a footer from top to
 * bottom. The header and footer are each loadingHeight tall, and negative padding of that size
 * pushes them outside the visible area, so scrollY = -loadingHeight reveals the header and
 * +loadingHeight reveals the footer. onInterceptTouchEvent takes over a vertical move past the
 * slop when the mode allows that direction and the subclass reports its content is at that end.
 * onTouchEvent then lets pullEvent follow the finger and, on release, either refreshes or scrolls
 * back. The state runs RESET, PULLING, RELEASE, REFRESHING, and leaves REFRESHING only through
 * onRefreshComplete.
 */
package com.sohu.auto.buyauto.modules.base.view.pullview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A vertical layout around a scrolling view (list or web page): pulled down from its top it shows
 * a header and, released past the header, refreshes; pulled up from its bottom it shows a footer
 * and loads more. The header and footer sit outside the padding and are revealed by scrolling
 * this layout.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout
{
  /**
   * Which pull directions are allowed; BOTH allows down and up.
   */
  public static enum Mode
  {
    DISABLED, PULL_DOWN_TO_REFRESH, PULL_UP_TO_REFRESH, BOTH;

    final boolean canPullDown()
    {
      return this == PULL_DOWN_TO_REFRESH || this == BOTH;
    }

    final boolean canPullUp()
    {
      return this == PULL_UP_TO_REFRESH || this == BOTH;
    }
  }

  // A pull moves the content by half the finger's travel.
  static final float FRICTION = 2.0F;

  /**
   * State constants: RESET is idle, PULLING is dragged but short of the threshold, RELEASE means
   * letting go would refresh, and REFRESHING waits for onRefreshComplete.
   */
  static final int STATE_RESET = 0;

  static final int STATE_PULLING = 1;

  static final int STATE_RELEASE = 2;

  static final int STATE_REFRESHING = 3;

  T refreshableView;

  FrameLayout refreshableViewWrapper;

  LoadingLayout headerLayout;

  LoadingLayout footerLayout;

  /**
   * 60dp in pixels, for example 180 at a density of 3; it is both the header and footer height and
   * the pull threshold.
   */
  private int loadingHeight;

  private Mode mode = Mode.PULL_DOWN_TO_REFRESH;

  /**
   * Direction of the current or last pull; it picks the header or the footer and the listener
   * call.
   */
  private Mode currentMode;

  private int state = STATE_RESET;

  private final int touchSlop;

  /**
   * Where the gesture began; pull distance is always measured from here.
   */
  private float initialY;

  private float lastX;

  private float lastY;

  private boolean dragging;

  private PullToRefreshListener<T> refreshListener;

  /**
   * refreshListener takes precedence in refresh; pullRefreshListener is called only when
   * refreshListener is unset.
   */
  private PullRefreshListener<T> pullRefreshListener;

  private PullDownListener pullDownListener;

  public PullToRefreshBase(Context context)
  {
    this(context, null);
  }

  public PullToRefreshBase(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setOrientation(VERTICAL);
    this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    this.loadingHeight = (int)(60 * context.getResources().getDisplayMetrics().density);
    this.headerLayout = new LoadingLayout(context, true);
    this.footerLayout = new LoadingLayout(context, false);
    // This runs inside this constructor, before the subclass's own field initializers and
    // constructor body.
    this.refreshableView = createRefreshableView(context, attrs);
    this.refreshableViewWrapper = new FrameLayout(context);
    this.refreshableViewWrapper.addView(this.refreshableView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    addView(this.headerLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, this.loadingHeight));
    // Zero height with weight 1 gives the wrapper all the height the header and footer leave.
    addView(this.refreshableViewWrapper, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0F));
    addView(this.footerLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, this.loadingHeight));
    // The negative padding hides the header above and the footer below until this layout is
    // scrolled.
    setPadding(0, -this.loadingHeight, 0, -this.loadingHeight);
  }

  protected abstract T createRefreshableView(Context context, AttributeSet attrs);

  protected abstract boolean isReadyForPullDown();

  protected abstract boolean isReadyForPullUp();

  public final T getRefreshableView()
  {
    return this.refreshableView;
  }

  public final Mode getMode()
  {
    return this.mode;
  }

  public final void setMode(Mode mode)
  {
    this.mode = mode;
  }

  public final void setOnRefreshListener(PullToRefreshListener<T> listener)
  {
    this.refreshListener = listener;
  }

  public final void setOnRefreshListener(PullRefreshListener<T> listener)
  {
    this.pullRefreshListener = listener;
  }

  public final void setOnPullDownListener(PullDownListener listener)
  {
    this.pullDownListener = listener;
  }

  public final void setLastUpdatedLabel(CharSequence label)
  {
    this.headerLayout.setLastUpdatedLabel(label);
    this.footerLayout.setLastUpdatedLabel(label);
  }

  public final void setPullLabel(String label, Mode mode)
  {
    // BOTH updates both the header and the footer, while DISABLED updates neither.
    if (mode.canPullDown())
      this.headerLayout.setPullLabel(label);
    if (mode.canPullUp())
      this.footerLayout.setPullLabel(label);
  }

  public final void setReleaseLabel(String label, Mode mode)
  {
    if (mode.canPullDown())
      this.headerLayout.setReleaseLabel(label);
    if (mode.canPullUp())
      this.footerLayout.setReleaseLabel(label);
  }

  /** Shows the header (or footer) as refreshing and calls the listener, as a released pull does. */
  public final void startRefresh(Mode mode)
  {
    // BOTH and DISABLED are treated as a pull from the top.
    this.currentMode = mode.canPullDown() ? Mode.PULL_DOWN_TO_REFRESH : Mode.PULL_UP_TO_REFRESH;
    refresh();
  }

  /** Ends a refresh: the header or footer is hidden again. */
  public final void onRefreshComplete()
  {
    this.state = STATE_RESET;
    this.dragging = false;
    this.headerLayout.reset();
    this.footerLayout.reset();
    smoothScrollTo(0);
  }

  private void refresh()
  {
    this.state = STATE_REFRESHING;
    LoadingLayout layout = this.currentMode == Mode.PULL_UP_TO_REFRESH ? this.footerLayout : this.headerLayout;
    layout.refreshing();
    // Holds the header or footer fully in view while the refresh runs.
    smoothScrollTo(this.currentMode == Mode.PULL_UP_TO_REFRESH ? this.loadingHeight : -this.loadingHeight);
    if (this.refreshListener != null)
      this.refreshListener.onRefresh(this);
    else if (this.pullRefreshListener != null)
    {
      if (this.currentMode == Mode.PULL_UP_TO_REFRESH)
        this.pullRefreshListener.onLoadMore();
      else
        this.pullRefreshListener.onRefresh();
    }
  }

  private void smoothScrollTo(int y)
  {
    // Animates the scrollY property over 200 ms; it does nothing if the layout is already there.
    if (getScrollY() != y)
      ObjectAnimator.ofInt(this, "scrollY", getScrollY(), y).setDuration(200).start();
  }

  public boolean onInterceptTouchEvent(MotionEvent event)
  {
    // Touches are never intercepted while refreshing, so the content keeps receiving them.
    if (this.mode == Mode.DISABLED || this.state == STATE_REFRESHING)
      return false;
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN:
      this.initialY = this.lastY = event.getY();
      this.lastX = event.getX();
      this.dragging = false;
      break;
    case MotionEvent.ACTION_MOVE:
      // Once a pull has started, the rest of the gesture belongs to this layout.
      if (this.dragging)
        return true;
      float dy = event.getY() - this.lastY;
      float dx = event.getX() - this.lastX;
      // Only a move past the slop that is more vertical than horizontal can start a pull.
      if (Math.abs(dy) > this.touchSlop && Math.abs(dy) > Math.abs(dx))
      {
        if (dy > 0 && this.mode.canPullDown() && isReadyForPullDown())
        {
          this.currentMode = Mode.PULL_DOWN_TO_REFRESH;
          this.dragging = true;
          // The pull-down listener is told only about pulls from the top.
          if (this.pullDownListener != null)
            this.pullDownListener.onPullDown();
        }
        else if (dy < 0 && this.mode.canPullUp() && isReadyForPullUp())
        {
          this.currentMode = Mode.PULL_UP_TO_REFRESH;
          this.dragging = true;
        }
        if (this.dragging)
        {
          // lastY moves to where the pull starts; initialY stays, so the distance counts from the
          // touch-down point.
          this.lastY = event.getY();
          this.state = STATE_PULLING;
        }
      }
      break;
    default:
      this.dragging = false;
      break;
    }
    return this.dragging;
  }

  public boolean onTouchEvent(MotionEvent event)
  {
    if (this.mode == Mode.DISABLED)
      return false;
    // While refreshing, touches that reach here are consumed without effect.
    if (this.state == STATE_REFRESHING)
      return true;
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN:
      this.initialY = this.lastY = event.getY();
      this.lastX = event.getX();
      // The down event is consumed only when the content is at an end, so that the following moves
      // arrive here.
      return isReadyForPullDown() || isReadyForPullUp();
    case MotionEvent.ACTION_MOVE:
      if (!this.dragging)
        return onInterceptTouchEvent(event);
      this.lastY = event.getY();
      pullEvent();
      return true;
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
      if (!this.dragging)
        return false;
      this.dragging = false;
      // A release past the threshold refreshes; a shorter one scrolls back and resets the labels
      // through onRefreshComplete.
      if (this.state == STATE_RELEASE)
        refresh();
      else
        onRefreshComplete();
      return true;
    }
    return false;
  }

  // Follows the finger: the header (or footer) comes into view, and once it is fully shown a
  // release refreshes.
  private void pullEvent()
  {
    boolean up = this.currentMode == Mode.PULL_UP_TO_REFRESH;
    // A pull down gives a negative distance clamped at 0, and a pull up a positive one, so moving
    // back past the start never reveals the other side. Example: 300 px down gives -300, scrolled
    // to -150; with a loadingHeight of 180, 360 px are needed to reach -180.
    float distance = up ? Math.max(this.initialY - this.lastY, 0) : Math.min(this.initialY - this.lastY, 0);
    int scroll = Math.round(distance / FRICTION);
    scrollTo(0, scroll);
    LoadingLayout layout = up ? this.footerLayout : this.headerLayout;
    // Crossing back under the threshold returns to PULLING, so the label follows the finger both
    // ways.
    if (this.state == STATE_PULLING && Math.abs(scroll) >= this.loadingHeight)
    {
      this.state = STATE_RELEASE;
      layout.releaseToRefresh();
    }
    else if (this.state == STATE_RELEASE && Math.abs(scroll) < this.loadingHeight)
    {
      this.state = STATE_PULLING;
      layout.reset();
    }
  }
}
