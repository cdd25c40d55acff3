/*
 * Opens the quote order screen for a tapped row, passing that quote with the model's brand name
 * written onto it.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyauto.entitys.Quote;
import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;
import com.sohu.auto.buyauto.modules.cards.QuoteOrderActivity;

final class CarStyleDetailBJQuoteClickListener extends ItemClickListener
{
	final SelectCarStyleDetailBJActivity activity;

	CarStyleDetailBJQuoteClickListener(SelectCarStyleDetailBJActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onItemClick(View view, int position)
	{
		// position indexes carModelDetail.quotes directly, so the adapter must show that same list
		// in the same order. A null entry makes the tap do nothing.
		Quote quote = this.activity.carModelDetail.quotes.get(position);
		if (quote != null)
		{
			// The brand name is written into the Quote object held in the list, so the change
			// stays after the tap.
			quote.brandName = this.activity.carModelDetail.brandName;
			Intent intent = new Intent(this.activity, QuoteOrderActivity.class);
			intent.putExtra("quote", quote);
			this.activity.startActivity(intent);
		}
	}
}
