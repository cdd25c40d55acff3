/*
 * Click handler that hides the activity's voucher view with GONE, so the view also gives up its
 * space in the layout.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

final class CarStyleHideBarClickListener implements View.OnClickListener {
  CarStyleHideBarClickListener(CarStyleActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    activity.voucherView.setVisibility(View.GONE);
  }

  final CarStyleActivity activity;
}
