/*
 * Replaces the activity's carModelDetail with the parsed detail, then sends message 0 so the
 * handler rebuilds the car info and the quote list from it; the field is set before the send so
 * that the handler reads the new detail.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.protocol.quote2.CarModelDetailParser;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class CarStyleDetailCallback implements ResultListener {
  CarStyleDetailCallback(CarStyleActivity activity) {
    this.activity = activity;
  }

  public final void onTaskEnd(Response response) {
    final CarModelDetailParser carModelDetailParser = (CarModelDetailParser)response;
    activity.carModelDetail = carModelDetailParser.carModelDetail;
    activity.handler.sendEmptyMessage(0);
  }

  final CarStyleActivity activity;
}
