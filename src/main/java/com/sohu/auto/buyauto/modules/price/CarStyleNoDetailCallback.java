/*
 * On an error response, posts message 6 with a fixed toast text, which CarStyleMessageHandler
 * passes to showToast; a null error response posts nothing.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;

final class CarStyleNoDetailCallback implements TaskCallback {
  CarStyleNoDetailCallback(CarStyleActivity activity) {
    this.activity = activity;
  }

  public final void onFinished(ErrorResponse errorResponse, RequestTask requestTask) {
    if (errorResponse != null) {
      activity.handler.sendMessage(activity.handler.obtainMessage(6, "暂无报价详情信息"));
    }
  }

  final CarStyleActivity activity;
}
