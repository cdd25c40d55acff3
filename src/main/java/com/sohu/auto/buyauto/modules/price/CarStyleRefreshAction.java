/*
 * ActivityAction that posts message 104, which CarStyleMessageHandler handles by adding the
 * current style to the followed list or removing it.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

final class CarStyleRefreshAction extends ActivityAction {
  CarStyleRefreshAction(CarStyleActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onAction() {
    activity.handler.sendEmptyMessage(104);
  }

  final CarStyleActivity activity;
}
