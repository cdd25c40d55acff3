/*
 * An ActivityAction that reloads SelectCarBJActivity's brands by calling loadBrands; it does not
 * finish the activity.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

final class SelectCarBJFinishAction extends ActivityAction
{
  final SelectCarBJActivity activity;

  SelectCarBJFinishAction(SelectCarBJActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onAction()
  {
    this.activity.loadBrands();
  }
}
