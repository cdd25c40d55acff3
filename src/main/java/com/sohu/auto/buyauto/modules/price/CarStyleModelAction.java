package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

final class CarStyleModelAction extends ActivityAction {
  CarStyleModelAction(CarStyleActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onAction() {
    // Requires carModel; both its id and the model itself go to requestPicClasses.
    activity.requestPicClasses(activity.carModel.id, activity.carModel);
  }

  final CarStyleActivity activity;
}
