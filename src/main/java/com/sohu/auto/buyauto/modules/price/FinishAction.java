/*
 * An ActivityAction whose onAction reloads SelectCarActivity's brands through loadBrands; it does
 * not finish the activity.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

final class FinishAction extends ActivityAction
{
  final SelectCarActivity activity;

  FinishAction(SelectCarActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onAction()
  {
    this.activity.loadBrands();
  }
}
