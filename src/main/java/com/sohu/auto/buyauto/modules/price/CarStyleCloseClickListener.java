package com.sohu.auto.buyauto.modules.price;

import android.view.View;

final class CarStyleCloseClickListener implements View.OnClickListener {
  CarStyleCloseClickListener(CarStyleActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    // -1 is Activity.RESULT_OK, reported to the caller before finishing.
    activity.setResult(-1);
    activity.finish();
  }

  final CarStyleActivity activity;
}
