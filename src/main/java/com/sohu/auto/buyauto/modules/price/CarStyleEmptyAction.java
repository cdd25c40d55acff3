/*
 * ActivityAction bound to a CarStyleActivity whose onAction does no work when it fires.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

final class CarStyleEmptyAction extends ActivityAction {
  CarStyleEmptyAction(CarStyleActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onAction() {
  }

  final CarStyleActivity activity;
}
