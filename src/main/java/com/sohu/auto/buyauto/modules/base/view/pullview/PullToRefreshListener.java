package com.sohu.auto.buyauto.modules.base.view.pullview;

import android.view.View;

/**
 * Called when a pull (in either direction the mode allows) is released past the header.
 */
public interface PullToRefreshListener<T extends View>
{
  public void onRefresh(PullToRefreshBase<T> refreshView);
}
