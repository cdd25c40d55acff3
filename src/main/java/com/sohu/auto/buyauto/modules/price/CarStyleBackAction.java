/*
 * Holds a CarStyleActivity reference for an ActivityAction whose onAction does nothing when it
 * fires.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

final class CarStyleBackAction extends ActivityAction {
  CarStyleBackAction(CarStyleActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onAction() {
  }

  final CarStyleActivity activity;
}
