/*
 * On a failed quote request, clears the quote list and sends message 0; the null list steers
 * CarStyleMessageHandler into its dealer fallback, so the screen still shows a result.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;

final class CarStyleQuoteFailCallback implements TaskCallback {
  CarStyleQuoteFailCallback(CarStyleActivity activity) {
    this.activity = activity;
  }

  public final void onFinished(ErrorResponse errorResponse, RequestTask requestTask) {
    if (errorResponse != null) {
      activity.carModelDetail.quotes = null;
      activity.handler.sendEmptyMessage(0);
    }
  }

  final CarStyleActivity activity;
}
