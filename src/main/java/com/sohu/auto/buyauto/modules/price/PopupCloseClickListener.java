/*
 * Closes SelectCarActivity on click: the popup's animation style is set to -1 and applied through
 * update(), then the activity finishes with the activity_empty and
 * activity_top_bottom_exit_anim_translate transition.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

import com.sohu.auto.buyauto.R;

final class PopupCloseClickListener
  implements View.OnClickListener
{
  final SelectCarActivity activity;

  PopupCloseClickListener(SelectCarActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    this.activity.popupWindow.setAnimationStyle(-1);
    this.activity.popupWindow.update();
    this.activity.finish();
    this.activity.overridePendingTransition(R.anim.activity_empty, R.anim.activity_top_bottom_exit_anim_translate);
  }
}
