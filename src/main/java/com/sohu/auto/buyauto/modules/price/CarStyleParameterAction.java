/*
 * Opens CarStyleParameterActivity for the current style, passing carModelDetail.tid as the
 * carStyleId extra; carModelDetail must already be loaded, or the field access throws
 * NullPointerException.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;
import com.sohu.auto.buyauto.modules.quote.CarStyleParameterActivity;

final class CarStyleParameterAction extends ActivityAction {
  CarStyleParameterAction(CarStyleActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onAction() {
    final Intent intent = new Intent(activity.context, CarStyleParameterActivity.class);
    intent.putExtra("carStyleId", activity.carModelDetail.tid);
    activity.startActivity(intent);
  }

  final CarStyleActivity activity;
}
