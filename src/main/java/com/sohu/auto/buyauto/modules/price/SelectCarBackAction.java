/*
 * Finishes SelectCarActivity as SelectCarBJBackAction does for its activity: finish() is followed
 * at once by overridePendingTransition with the activity_empty and
 * activity_top_bottom_exit_anim_translate animations, and the popup window is left untouched.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

final class SelectCarBackAction extends ActivityAction
{
  final SelectCarActivity activity;

  SelectCarBackAction(SelectCarActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onAction()
  {
    this.activity.finish();
    this.activity.overridePendingTransition(R.anim.activity_empty, R.anim.activity_top_bottom_exit_anim_translate);
  }
}
