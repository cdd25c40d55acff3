/*
 * Click handler that closes CarStyleActivity and hands a success result to whichever activity
 * started it for a result.
 */
package com.sohu.auto.buyauto.modules.price;

import android.app.Activity;
import android.view.View;

final class CarStyleCloseClickListener implements View.OnClickListener {
  CarStyleCloseClickListener(CarStyleActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    // RESULT_OK is reported to the caller before finishing.
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }

  final CarStyleActivity activity;
}
