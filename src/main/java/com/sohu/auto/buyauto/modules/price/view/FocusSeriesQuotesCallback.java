/*
 * Takes the finished quote-trend response for one car-model detail and sends message 1 to
 * FocusSeriesNewChildView's handler with the detail, the quotes list and the total count.
 * FocusSeriesHandler then opens the quote page, or takes the dealer path when the list is null or
 * empty or the total is 0.
 */
package com.sohu.auto.buyauto.modules.price.view;

import android.os.Bundle;
import android.os.Message;

import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.Quote;
import com.sohu.auto.buyauto.protocol.quote2.QuoteTrendParser;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

import java.util.ArrayList;

final class FocusSeriesQuotesCallback implements ResultListener {
	final FocusSeriesNewChildView owner;
	private final CarModelDetail detail;

	FocusSeriesQuotesCallback(FocusSeriesNewChildView owner, CarModelDetail detail) {
		this.owner = owner;
		this.detail = detail;
	}

	@Override
	public final void onTaskEnd(Response resp) {
		// The cast assumes the response is a QuoteTrendParser; any other type throws
		// ClassCastException.
		QuoteTrendParser parser = (QuoteTrendParser) resp;
		ArrayList<Quote> quotes = parser.quotes;
		int total = parser.total;
		Message msg = owner.handler.obtainMessage(1);
		Bundle bundle = new Bundle();
		bundle.putSerializable("carModelDetail", detail);
		bundle.putSerializable("quotes", quotes);
		// The total travels separately because the handler treats a total of 0 as no quotes even
		// when the list has entries.
		bundle.putInt("total", total);
		msg.setData(bundle);
		owner.handler.sendMessage(msg);
	}
}
