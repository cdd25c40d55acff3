/*
 * Click handler for a dealer's call button: it dials the dealer's tel through ToastUtil.callPhone,
 * then has the activity record the call for that dealer.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

import com.sohu.auto.buyauto.entitys.Dealer;
import com.sohu.auto.buyauto.util.ToastUtil;

final class DealerCallClickListener implements View.OnClickListener {
  DealerCallClickListener(CarStyleActivity activity, Dealer dealer) {
    this.activity = activity;
    this.dealer = dealer;
  }

  public final void onClick(View view) {
    ToastUtil.callPhone(activity.context, dealer.tel);
    activity.recordCall(dealer);
  }

  final CarStyleActivity activity;
  private final Dealer dealer;
}
