/*
 * Handles a successful page of quotes. It appends the quotes to the model at the captured position
 * and stores the server's total. It then posts the chosen message, so the row either expands (1)
 * or only refreshes (0).
 */
package com.sohu.auto.buyauto.modules.indent.adapter;

import com.sohu.auto.buyauto.protocol.quote2.QuoteTrendParser;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class QuotesLoadCallback implements ResultListener {
	private final int position;

	private final int messageWhat;

	final ExpandCarModelAdapter adapter;

	QuotesLoadCallback(ExpandCarModelAdapter adapter, int position,
			int messageWhat) {
		this.adapter = adapter;
		this.position = position;
		this.messageWhat = messageWhat;
	}

	@Override
	public void onTaskEnd(Response protocol) {
		QuoteTrendParser parser = (QuoteTrendParser) protocol;
		// Appending rather than replacing lets pages build up for the more link.
		adapter.expandModels.get(position).carModelDetail.quotes
				.addAll(parser.quotes);
		adapter.expandModels.get(position).carModelDetail.quoteTotalCount = parser.total;
		adapter.expandHandler.sendMessage(adapter.expandHandler.obtainMessage(
				messageWhat, position));
	}
}
