package com.sohu.auto.buyauto.modules.quote.adapter;

import android.content.Context;
import android.view.View;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.entitys.Quote;

/**
 * A row of the all-quotes list: opens the quote's detail with request code 77, whose result
 * QuoteListActivity writes back into the row.
 */
final class QuoteListItemClickListener implements View.OnClickListener {
    private final Context context;
    private final BuyAutoApplication app;
    private final Quote quote;

    QuoteListItemClickListener(Context context, BuyAutoApplication app, Quote quote) {
        this.context = context;
        this.app = app;
        this.quote = quote;
    }

    @Override
    public void onClick(View v) {
        AttentionAdapter.openQuoteDetail(context, app, quote, quote.carStyleId, quote.carPic, 77);
    }
}
