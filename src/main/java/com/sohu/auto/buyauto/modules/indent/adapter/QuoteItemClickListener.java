/*
 * Forwards a tap on a quote row to the outer ExpandCarModelAdapter's submitCutPrice, passing the
 * quote and the model id held by its QuoteListAdapter.
 */
package com.sohu.auto.buyauto.modules.indent.adapter;

import android.view.View;

import com.sohu.auto.buyauto.entitys.Quote;

final class QuoteItemClickListener implements View.OnClickListener {

	private final Quote quote;
	final QuoteListAdapter adapter;

	QuoteItemClickListener(QuoteListAdapter adapter, Quote quote) {
		this.adapter = adapter;
		this.quote = quote;
	}

	@Override
	public void onClick(View v) {
		adapter.adapter.submitCutPrice(quote, adapter.modelId);
	}
}
