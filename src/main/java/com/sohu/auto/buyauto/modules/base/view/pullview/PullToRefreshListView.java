/*
 * Puts a ListView inside the pull-to-refresh base and reports whether the list rests at its top or
 * bottom edge, which decides when a pull may begin. Adapter, item click, footer and empty-view
 * calls go straight to the inner list. getAdapter unwraps the adapter that ListView substitutes
 * once footers exist.
 */
package com.sohu.auto.buyauto.modules.base.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView with pull down to refresh and pull up to load more.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView>
{
  public PullToRefreshListView(Context context)
  {
    super(context);
  }

  public PullToRefreshListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  protected ListView createRefreshableView(Context context, AttributeSet attrs)
  {
    // Built from the same attributes, so list settings in the layout apply to the inner list.
    // Those attributes also carry the outer view's id, which the next line clears so two views
    // don't share one id.
    ListView listView = new ListView(context, attrs);
    listView.setId(View.NO_ID);
    return listView;
  }

  protected boolean isReadyForPullDown()
  {
    ListView listView = this.refreshableView;
    // An empty list, or one with no child views laid out yet, counts as being at its top, so a
    // pull can start at once; the pull-up check does the same.
    if (listView.getCount() == 0 || listView.getChildCount() == 0)
      return true;
    // Seeing the first row is not enough: its top must also reach the top padding, so a row
    // scrolled partly off the top still blocks the pull.
    return listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
  }

  protected boolean isReadyForPullUp()
  {
    ListView listView = this.refreshableView;
    if (listView.getCount() == 0 || listView.getChildCount() == 0)
      return true;
    View last = listView.getChildAt(listView.getChildCount() - 1);
    // Mirrors the pull-down check at the bottom edge. getCount includes header and footer rows, so
    // a footer added with setFooterView has to be fully shown.
    return listView.getLastVisiblePosition() == listView.getCount() - 1
        && last.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
  }

  public final void setAdapter(ListAdapter adapter)
  {
    this.refreshableView.setAdapter(adapter);
  }

  /** The adapter given to setAdapter (without the footer's wrapping). */
  public final ListAdapter getAdapter()
  {
    ListAdapter adapter = this.refreshableView.getAdapter();
    if (adapter instanceof HeaderViewListAdapter)
      return ((HeaderViewListAdapter)adapter).getWrappedAdapter();
    return adapter;
  }

  public final void setOnItemClickListener(AdapterView.OnItemClickListener listener)
  {
    this.refreshableView.setOnItemClickListener(listener);
  }

  /** Adds a view below the list's last row. */
  public final void setFooterView(View view)
  {
    this.refreshableView.addFooterView(view);
  }

  /** Shows the view in the list's place while the list has no rows. */
  public final void setEmptyView(View view)
  {
    // A view can have only one parent, so it is first removed from any layout it is in; adding it
    // to the wrapper would otherwise throw.
    if (view.getParent() != null)
      ((ViewGroup)view.getParent()).removeView(view);
    this.refreshableViewWrapper.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    this.refreshableView.setEmptyView(view);
  }
}
