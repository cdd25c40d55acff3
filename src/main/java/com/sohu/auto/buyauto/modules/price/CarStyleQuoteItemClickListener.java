/*
 * Handles taps on the style screen's list, which shows either quotes or dealers. A quote of type
 * "2" opens the bargain page. Otherwise a tap collapses an expanded row, expands a row whose
 * cut-price order is already cached, or requests that order, in which case the request's callback
 * does the expanding. A dealer tap logs an analytics event and offers a call when a phone number
 * is known.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.sohu.auto.buyauto.entitys.Dealer;
import com.sohu.auto.buyauto.entitys.Quote;
import com.sohu.auto.buyauto.modules.bargain.BargainDetailActivity;
import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

final class CarStyleQuoteItemClickListener extends ItemClickListener {
  CarStyleQuoteItemClickListener(CarStyleActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onItemClick(View view, int position) {
    // A null dealerAdapter means the list shows quotes; message 2 sets it when dealers are
    // shown.
    if (activity.dealerAdapter == null) {
      Quote quote = (Quote)activity.quoteAdapter.getItem(position);
      if (quote != null) {
        if ("2".equals(quote.quoteType)) {
          final Intent intent = new Intent(activity.context, BargainDetailActivity.class);
          intent.putExtra("quote", quote);
          activity.context.startActivity(intent);
          return;
        }
        // position indexes both the adapter and carModelDetail.quotes, so the two must hold the
        // same list in the same order.
        if (activity.carModelDetail.quotes.get(position).expanded) {
          activity.carModelDetail.quotes.get(position).expanded = false;
          activity.handler.sendEmptyMessage(4);
          // -1 records that no row is expanded any more.
          activity.expandedIndex = -1;
          return;
        }
        if (activity.carModelDetail.quotes.get(position).cutPriceOrder != null) {
          // These are the same steps CarStyleCutPriceCallback takes after a fetch: expand, close
          // the old row, record the index, refresh, then scroll.
          activity.carModelDetail.quotes.get(position).expanded = true;
          activity.closeLastExpandedItem();
          activity.expandedIndex = position;
          activity.handler.sendEmptyMessage(4);
          activity.handler.sendMessage(activity.handler.obtainMessage(5, position));
          return;
        }
        activity.requestCutPrice(quote, position);
      }
    } else {
      // 打点
      MobclickAgent.onEvent(activity.context, "B_400Call", "button");
      
      Dealer dealer = (Dealer)activity.dealerAdapter.getItem(position);
      if (dealer != null) {
        // A dealer without a phone number gets a toast instead of the call dialog.
        if (!TextUtils.isEmpty(dealer.tel)) {
          activity.showCallDialog(dealer);
          return;
        }
        ToastUtil.showToast(activity.context, "无法获得销售电话");
      }
    }
  }

  final CarStyleActivity activity;
}
