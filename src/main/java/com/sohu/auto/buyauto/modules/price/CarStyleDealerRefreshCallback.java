/*
 * Dismissable whose dismiss posts message 31 to the activity's handler, so the follow-up work runs
 * on the handler's thread.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.service.Dismissable;

final class CarStyleDealerRefreshCallback implements Dismissable {
  CarStyleDealerRefreshCallback(CarStyleActivity activity) {
    this.activity = activity;
  }

  public final void dismiss() {
    activity.handler.sendEmptyMessage(31);
  }

  final CarStyleActivity activity;
}
