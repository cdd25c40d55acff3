/*
 * Stores a quote and price-trend result on the activity's carModelDetail and sends message 0. The
 * message carries an isMore flag that tells the handler whether to refresh the existing adapter or
 * to bind a new one.
 */
package com.sohu.auto.buyauto.modules.price;

import android.os.Bundle;
import android.os.Message;

import com.sohu.auto.buyauto.protocol.quote2.QuoteTrendParser;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class CarStyleQuoteCallback implements ResultListener {
  CarStyleQuoteCallback(CarStyleActivity activity) {
    this.activity = activity;
    // append is false here, so each result replaces the quote list and message 0 carries isMore
    // false.
    append = false;
  }

  public final void onTaskEnd(Response response) {
    final QuoteTrendParser quoteTrendParser = (QuoteTrendParser)response;
    if (append) {
      // Appending keeps the same list object, which lets the adapter already bound to it pick up
      // the new rows with a plain refresh.
      activity.carModelDetail.quotes.addAll(quoteTrendParser.quotes);
    } else {
      activity.carModelDetail.quotes = quoteTrendParser.quotes;
    }
    activity.carModelDetail.pricePointList = quoteTrendParser.trendPoints;
    activity.carModelDetail.quoteTotalCount = quoteTrendParser.total;
    Message message = activity.handler.obtainMessage(0);
    Bundle bundle = new Bundle();
    bundle.putBoolean("isMore", append);
    message.setData(bundle);
    activity.handler.sendMessage(message);
  }

  final CarStyleActivity activity;
  private final boolean append;
}
