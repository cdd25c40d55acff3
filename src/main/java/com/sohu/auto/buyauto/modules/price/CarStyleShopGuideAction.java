/*
 * Opens ShopGuideActivity with carModel.id as the carTypeId extra; it reads carModel directly, so
 * carModel must be non-null when this action fires.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;
import com.sohu.auto.buyauto.modules.quote.ShopGuideActivity;

final class CarStyleShopGuideAction extends ActivityAction {
  CarStyleShopGuideAction(CarStyleActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onAction() {
    final Intent intent = new Intent(activity.context, ShopGuideActivity.class);
    intent.putExtra("carTypeId", activity.carModel.id);
    activity.startActivity(intent);
  }

  final CarStyleActivity activity;
}
