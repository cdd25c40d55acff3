/*
 * Sends message 1 when a detail request ends with an error response, and CarStyleMessageHandler
 * answers it with showError; a null error response is ignored.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;

final class CarStyleDetailFailCallback implements TaskCallback {
  CarStyleDetailFailCallback(CarStyleActivity activity) {
    this.activity = activity;
  }

  public final void onFinished(ErrorResponse errorResponse, RequestTask requestTask) {
    if (errorResponse != null) {
      activity.handler.sendEmptyMessage(1);
    }
  }

  final CarStyleActivity activity;
}
