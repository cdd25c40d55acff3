package com.sohu.auto.buyauto.modules.base.view.pullview;

import android.view.View;

/**
 * Pull down refreshes, pull up loads more.
 */
public interface PullRefreshListener<T extends View>
{
  public void onRefresh();

  public void onLoadMore();
}
