/*
 * Stores the dealer list from a finished dealer request on the activity, then sends message 2.
 * CarStyleMessageHandler answers that message with the dealer list or with the empty view,
 * depending on whether the list has entries.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.protocol.dealer.DealerListParser;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class CarStyleDealerCallback implements ResultListener {
  CarStyleDealerCallback(CarStyleActivity activity) {
    this.activity = activity;
  }

  public final void onTaskEnd(Response response) {
    final DealerListParser dealerListParser = (DealerListParser)response;
    activity.dealers = dealerListParser.dealers;
    activity.handler.sendEmptyMessage(2);
  }

  final CarStyleActivity activity;
}
