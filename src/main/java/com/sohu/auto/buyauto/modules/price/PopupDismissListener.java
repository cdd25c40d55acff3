/*
 * Dismisses SelectCarActivity's popup window on click, and does nothing while popupWindow is still
 * null.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

final class PopupDismissListener
  implements View.OnClickListener
{
  final SelectCarActivity activity;

  PopupDismissListener(SelectCarActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    if (this.activity.popupWindow != null)
      this.activity.popupWindow.dismiss();
  }
}
