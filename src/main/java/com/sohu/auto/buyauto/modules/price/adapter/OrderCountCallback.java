/*
 * Completes the request sent by QuoteListAdapter2.requestVoucher using the adapter's stored state.
 * It marks orderQuoteId invalid and sets two flags in "order_message". It then posts message 0
 * (toast text) and message 1 (refresh) to the adapter's handler.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.content.Context;
import android.content.SharedPreferences;

import com.sohu.auto.buyauto.data.CutPriceOrderHelper;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class OrderCountCallback implements ResultListener {
	
	final QuoteListAdapter2 adapter;
	
	OrderCountCallback(QuoteListAdapter2 quoteListAdapter2) {
		adapter=quoteListAdapter2;
	}

	@Override
	public void onTaskEnd(Response response) {
		
		CutPriceOrderHelper.getInstance(adapter.context).markQuoteInvalid(adapter.orderQuoteId);
		
		SharedPreferences sp = adapter.context
				.getSharedPreferences("order_message", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("isGetOrderCount", true);
		editor.putBoolean("isGetOrderCountInMain", true);
		editor.commit();
		adapter.handler.sendMessage(adapter.handler.obtainMessage(0, "获取成功！"));
		// selectedIndex must still point into quotes; replacing "0" makes that row show 查看凭证 once
		// message 1 rebinds the list.
		adapter.quotes.get(adapter.selectedIndex).cutPriceOrder.offerId = "";
		adapter.handler.sendEmptyMessage(1);
	}

}
