package com.sohu.auto.buyauto.modules.base.view.iphonetreeview;

import android.graphics.PixelFormat;
import android.view.WindowManager;

/**
 * Adds the letter popup of the index bar to the window, centred, not taking touches or focus.
 */
final class PopupRunnable implements Runnable
{
  final FocusIphoneTreeView treeView;

  PopupRunnable(FocusIphoneTreeView treeView)
  {
    this.treeView = treeView;
  }

  public final void run()
  {
    WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        PixelFormat.TRANSLUCENT);
    this.treeView.windowManager.addView(this.treeView.letterPopup, params);
  }
}
