/*
 * Click listener that takes clicks without acting on them, while keeping a CarStyleActivity
 * reference.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

final class CarStyleNoopClickListener implements View.OnClickListener {
  CarStyleNoopClickListener(CarStyleActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
  }

  final CarStyleActivity activity;
}
