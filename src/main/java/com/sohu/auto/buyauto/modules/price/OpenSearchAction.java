/*
 * An ActivityAction that starts SearchCarActivity from SelectCarActivity, using the activity's
 * context field for the explicit intent; the current activity stays open.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

final class OpenSearchAction extends ActivityAction
{
  final SelectCarActivity activity;

  OpenSearchAction(SelectCarActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onAction()
  {
    this.activity.startActivity(new Intent(this.activity.context, SearchCarActivity.class));
  }
}
