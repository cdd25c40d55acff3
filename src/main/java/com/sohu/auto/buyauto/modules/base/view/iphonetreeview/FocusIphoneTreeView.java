/*
 * Expands every group when an adapter is set, and draws the top group's header pinned above the
 * rows, pushed up as the next group's row arrives. The adapter must also be a GroupHeaderAdapter,
 * which binds the header text and supplies the names for the side letter index. onMeasure sizes
 * the header, onLayout places it and dispatchDraw paints it. The list listens to its own scrolls
 * and relays them to the caller's listener.
 */
package com.sohu.auto.buyauto.modules.base.view.iphonetreeview;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;

public class FocusIphoneTreeView extends ExpandableListView
  implements AbsListView.OnScrollListener
{
  Context context;

  /**
   * Null until setIndexedAdapter succeeds; hideIndexPopup removes the letter popup through it.
   */
  WindowManager windowManager;

  IndexIndicatorView indexView;

  TextView letterPopup;

  GroupHeaderAdapter indexAdapter;

  /**
   * Bound to the thread that builds the view; the popup setup is posted to it.
   */
  private Handler handler = new Handler();

  private ExpandableListAdapter adapter;

  private View headerView;

  /**
   * Set only by updateHeader and never cleared here, so once true the header keeps drawing and
   * capturing touches.
   */
  private boolean headerShown;

  /**
   * -1 until the first onLayout lays the header out, then 2, so that forced layout happens once.
   */
  private int headerState = -1;

  /**
   * Measured header size, also the top-left box where onTouchEvent swallows presses.
   */
  private int headerWidth;

  private int headerHeight;

  /**
   * Press point of the last ACTION_DOWN seen while the header shows, compared at release.
   */
  private float downX;

  private float downY;

  private int headerGroup = -1;

  /**
   * Height of a group row, cached when one sits at the top; while 0, dispatchDraw returns before
   * drawing the header.
   */
  private int childHeight;

  /**
   * Where the header's bottom edge goes: childHeight normally, or the top of the next group's row
   * when that row pushes in.
   */
  private int headerTranslation = 0;

  private AbsListView.OnScrollListener scrollListener;

  public FocusIphoneTreeView(Context context)
  {
    super(context);
    this.context = context;
  }

  public FocusIphoneTreeView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
  }

  public FocusIphoneTreeView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    this.context = context;
  }

  /**
   * Binds the group's text only when header, adapter and at least one group exist, and moves the
   * header back to the origin if its top has shifted.
   */
  private void updateHeader(int groupPosition)
  {
    if ((this.headerView != null) && (this.indexAdapter != null) && (((ExpandableListAdapter)this.indexAdapter).getGroupCount() != 0))
    {
      this.indexAdapter.bindGroupText(this.headerView, groupPosition);
      if (this.headerView.getTop() != 0)
        this.headerView.layout(0, 0, this.headerWidth, this.headerHeight);
      this.headerShown = true;
    }
  }

  // Selects the group of the touched index entry and shows its letter in the popup
  static void showIndexAt(FocusIphoneTreeView view, MotionEvent event)
  {
    int group = view.indexView.indexForY((int)event.getY());
    view.setSelectedGroup(group);
    view.letterPopup.setText(view.indexAdapter.getGroupNames().get(group));
    view.letterPopup.setVisibility(View.VISIBLE);
  }

  /**
   * Needs windowManager from setIndexedAdapter; before that the field is null.
   */
  public final void hideIndexPopup()
  {
    this.windowManager.removeView(this.letterPopup);
  }

  /**
   * The next layout pass measures this view in onMeasure and places it in onLayout.
   */
  public final void setHeaderView(View view, float height)
  {
    this.headerView = view;
    // A fractional height is truncated toward zero.
    view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int)height));
    if (this.headerView != null)
      setFadingEdgeLength(0);
    requestLayout();
  }

  public final void setIndexedAdapter(ExpandableListAdapter listAdapter, IndexIndicatorView indicatorView)
  {
    // setAdapter runs first so that indexAdapter is set before setLetters reads group names.
    setAdapter(listAdapter);
    if (indicatorView == null)
      throw new NullPointerException();
    this.indexView = indicatorView;
    if (this.indexView != null)
    {
      try
      {
        this.windowManager = ((WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE));
        this.letterPopup = ((TextView)((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.indexlistview_dialog, null));
        this.letterPopup.setVisibility(View.INVISIBLE);
        this.handler.post(new PopupRunnable(this));
      }
      catch (Exception exception)
      {
        // the popup is left out when it cannot be created
      }
      this.indexView.setOnTouchListener(new IndexTouchListener(this));
      // One letter per group in group order, so the index entry number equals the group number
      // that showIndexAt selects.
      this.indexView.setLetters(this.indexAdapter.getGroupNames());
    }
  }

  protected void dispatchDraw(Canvas canvas)
  {
    super.dispatchDraw(canvas);
    int firstPosition = pointToPosition(0, 0);
    // INVALID_POSITION means no row at the top edge, for example an empty list. The header is still drawn if it
    // was shown earlier.
    if (firstPosition != INVALID_POSITION)
    {
      long packedPosition = getExpandableListPosition(firstPosition);
      int group = ExpandableListView.getPackedPositionGroup(packedPosition);
      int child = ExpandableListView.getPackedPositionChild(packedPosition);
      updateHeader(group);
      // A child of -1 means a group row is on top; subtracting the first visible position turns
      // its flat position into a child index.
      if (child == -1)
        this.childHeight = getChildAt(firstPosition - getFirstVisiblePosition()).getHeight();
      if (this.childHeight == 0)
        return;
      if (group != this.headerGroup)
      {
        this.adapter.getGroupView(group, isGroupExpanded(group), null, null);
        this.headerGroup = group;
      }
      if (this.headerGroup == -1)
        return;
      this.headerTranslation = this.childHeight;
      // Row just below the header's span; if it belongs to another group, its top becomes the
      // translation.
      int nextPosition = pointToPosition(0, this.childHeight);
      if (nextPosition != INVALID_POSITION)
      {
        int nextGroup = ExpandableListView.getPackedPositionGroup(getExpandableListPosition(nextPosition));
        if (nextGroup != this.headerGroup)
          this.headerTranslation = getChildAt(nextPosition - getFirstVisiblePosition()).getTop();
      }
    }
    if (this.headerShown)
    {
      int saveCount = canvas.save();
      // Moves the header up by childHeight minus headerTranslation: with height 40 and the next
      // group's row at top 25, it moves up 15.
      canvas.translate(0.0F, -(this.childHeight - this.headerTranslation));
      drawChild(canvas, this.headerView, getDrawingTime());
      canvas.restoreToCount(saveCount);
    }
  }

  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    super.onLayout(changed, left, top, right, bottom);
    if ((this.indexAdapter != null) && (this.adapter != null))
    {
      long packedPosition = getExpandableListPosition(getFirstVisiblePosition());
      int group = ExpandableListView.getPackedPositionGroup(packedPosition);
      // headerState lets this lay the header out at the origin on the first pass only.
      if ((this.headerView != null) && (this.indexAdapter != null) && (2 != this.headerState))
      {
        this.headerState = 2;
        this.headerView.layout(0, 0, this.headerWidth, this.headerHeight);
      }
      updateHeader(group);
    }
  }

  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (this.headerView != null)
    {
      measureChild(this.headerView, widthMeasureSpec, heightMeasureSpec);
      this.headerWidth = this.headerView.getMeasuredWidth();
      this.headerHeight = this.headerView.getMeasuredHeight();
    }
  }

  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    long packedPosition = getExpandableListPosition(firstVisibleItem);
    int group = ExpandableListView.getPackedPositionGroup(packedPosition);
    updateHeader(group);
    if (this.scrollListener != null)
      this.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
  }

  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    if (this.scrollListener != null)
      this.scrollListener.onScrollStateChanged(view, scrollState);
  }

  public boolean onTouchEvent(MotionEvent event)
  {
    if (this.headerShown)
    {
      // The action is not masked, so multi-touch pointer actions fall to default and are passed
      // on.
      switch (event.getAction())
      {
      default:
        break;
      // A press inside the header is consumed, so rows beneath it do not react.
      case MotionEvent.ACTION_DOWN:
        this.downX = event.getX();
        this.downY = event.getY();
        if ((this.downX <= this.headerWidth) && (this.downY <= this.headerHeight))
          return true;
        break;
      // ACTION_UP is consumed only if it lands in the header and moved less than the
      // header's size.
      case MotionEvent.ACTION_UP:
        float upX = event.getX();
        float upY = event.getY();
        // Example: header 480x40, press at (10,10), release at (30,20); both points are inside and
        // the deltas are small, so the tap is swallowed.
        float deltaX = Math.abs(upX - this.downX);
        float deltaY = Math.abs(upY - this.downY);
        if ((upX <= this.headerWidth) && (upY <= this.headerHeight) && (deltaX <= this.headerWidth) && (deltaY <= this.headerHeight))
        {
          return true;
        }
        break;
      }
    }
    return super.onTouchEvent(event);
  }

  public boolean performItemClick(View view, int position, long id)
  {
    long packedPosition = getExpandableListPosition(position);
    int group = ExpandableListView.getPackedPositionGroup(packedPosition);
    int type = ExpandableListView.getPackedPositionType(packedPosition);
    boolean handled;
    // Clicks on group rows are consumed here
    if (type == ExpandableListView.PACKED_POSITION_TYPE_GROUP)
    {
      handled = true;
    }
    else
    {
      handled = super.performItemClick(view, position, id);
      if (type == ExpandableListView.PACKED_POSITION_TYPE_GROUP)
        setSelectedGroup(group);
    }
    return handled;
  }

  public void setAdapter(ExpandableListAdapter listAdapter)
  {
    super.setAdapter(listAdapter);
    // The cast requires the adapter to also be a GroupHeaderAdapter, or it throws
    // ClassCastException.
    this.indexAdapter = ((GroupHeaderAdapter)listAdapter);
    this.adapter = listAdapter;
    // Expands every group, then registers this list through super, bypassing the override below.
    for (int i = 0; ; i++)
    {
      if (i >= this.adapter.getGroupCount())
      {
        super.setOnScrollListener(this);
        return;
      }
      expandGroup(i);
    }
  }

  /**
   * Only stores the listener, so header updates in onScroll keep running and the caller still gets
   * every callback.
   */
  public void setOnScrollListener(AbsListView.OnScrollListener listener)
  {
    this.scrollListener = listener;
  }
}
