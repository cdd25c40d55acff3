/*
 * Handles a finished cut-price order request for the quote at position. The order is tagged with
 * the current style id and stored on that quote, and the quote becomes the expanded one. The
 * handler is then asked to refresh the list with message 4 and to scroll to the row with message
 * 5.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.protocol.quote2.CutPriceOrderParser;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class CarStyleCutPriceCallback implements ResultListener {
  CarStyleCutPriceCallback(CarStyleActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  public final void onTaskEnd(Response response) {
    final CutPriceOrderParser cutPriceOrderParser = (CutPriceOrderParser)response;
    cutPriceOrderParser.order.carStyleId = activity.carModelDetail.tid;
    activity.carModelDetail.quotes.get(position).cutPriceOrder = cutPriceOrderParser.order;
    activity.carModelDetail.quotes.get(position).expanded = true;
    activity.closeLastExpandedItem();
    activity.expandedIndex = position;
    activity.handler.sendEmptyMessage(4);
    activity.handler.sendMessage(activity.handler.obtainMessage(5, position));
  }

  final CarStyleActivity activity;
  private final int position;
}
