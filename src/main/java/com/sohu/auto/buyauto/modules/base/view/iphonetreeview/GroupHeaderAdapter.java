package com.sohu.auto.buyauto.modules.base.view.iphonetreeview;

import android.view.View;

import java.util.List;

/**
 * Implemented by the expandable adapters of FocusIphoneTreeView: one name per group for the index
 * bar, and the binding of the pinned header to a group.
 */
public interface GroupHeaderAdapter
{
  public List<String> getGroupNames();

  public void bindGroupText(View headerView, int groupPosition);
}
