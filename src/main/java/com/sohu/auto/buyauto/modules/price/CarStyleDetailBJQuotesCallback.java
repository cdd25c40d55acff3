/*
 * Applies a quote list response to the activity's carModelDetail. Price points and the total count
 * are always replaced. The quotes are then either swapped in, posting 0 so the handler builds a
 * new adapter, or appended, posting 1 so the existing adapter is refreshed.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.protocol.quote.QuoteListResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class CarStyleDetailBJQuotesCallback implements ResultListener
{
	final SelectCarStyleDetailBJActivity activity;

	private final boolean append;

	CarStyleDetailBJQuotesCallback(SelectCarStyleDetailBJActivity activity)
	{
		this.activity = activity;
		// The only constructor sets append to false, so every response through this class replaces
		// the quote list and posts 0.
		this.append = false;
	}

	@Override
	public final void onTaskEnd(Response response)
	{
		QuoteListResponse quoteListResponse = (QuoteListResponse) response;
		this.activity.carModelDetail.pricePointList = quoteListResponse.pricePoints;
		this.activity.carModelDetail.quoteTotalCount = quoteListResponse.totalCount;

		if (this.append)
		{
			// addAll needs quotes to be non-null already, and it needs the adapter from an earlier
			// code 0.
			this.activity.carModelDetail.quotes.addAll(quoteListResponse.quotes);
			this.activity.handler.sendEmptyMessage(1);
		}
		else
		{
			this.activity.carModelDetail.quotes = quoteListResponse.quotes;

			this.activity.handler.sendEmptyMessage(0);
		}
	}
}
