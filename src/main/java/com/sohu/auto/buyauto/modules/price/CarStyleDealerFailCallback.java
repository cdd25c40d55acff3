/*
 * Reports a failed dealer request by sending message 3, which CarStyleMessageHandler shows as the
 * empty state; a null error response sends nothing.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;

final class CarStyleDealerFailCallback implements TaskCallback {
  CarStyleDealerFailCallback(CarStyleActivity activity) {
    this.activity = activity;
  }

  public final void onFinished(ErrorResponse errorResponse, RequestTask requestTask) {
    if (errorResponse != null) {
      activity.handler.sendEmptyMessage(3);
    }
  }

  final CarStyleActivity activity;
}
