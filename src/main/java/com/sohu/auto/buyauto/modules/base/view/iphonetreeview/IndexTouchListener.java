package com.sohu.auto.buyauto.modules.base.view.iphonetreeview;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the index bar jump the tree to the touched letter's group; lifting the finger hides
 * the letter popup.
 */
final class IndexTouchListener implements View.OnTouchListener
{
  final FocusIphoneTreeView treeView;

  IndexTouchListener(FocusIphoneTreeView treeView)
  {
    this.treeView = treeView;
  }

  public final boolean onTouch(View view, MotionEvent event)
  {
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN:
    case MotionEvent.ACTION_MOVE:
      FocusIphoneTreeView.showIndexAt(this.treeView, event);
      break;
    default:
      this.treeView.indexView.clearSelection();
      if (this.treeView.letterPopup != null)
        this.treeView.letterPopup.setVisibility(View.INVISIBLE);
      break;
    }
    return true;
  }
}
