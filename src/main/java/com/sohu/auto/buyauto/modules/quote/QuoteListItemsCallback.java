/*
 * Success side of the quote list request. It copies the parsed quotes and total onto the activity
 * and then posts message 0 so the handler can show them.
 */
package com.sohu.auto.buyauto.modules.quote;

import com.sohu.auto.buyauto.protocol.quote2.QuoteListParser;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

/**
 * append is always false, so quotes is replaced. Handler case 0 reads resp.total from quoteTotal.
 */
final class QuoteListItemsCallback implements ResultListener {
    final QuoteListActivity activity;

    private final boolean append;

    QuoteListItemsCallback(QuoteListActivity activity) {
        this.activity = activity;
        this.append = false;
    }

    @Override
    public final void onTaskEnd(Response response) {
        // The cast requires the finished task to have produced a QuoteListParser.
        QuoteListParser resp = (QuoteListParser) response;
        if (this.append) {
            activity.quotes.addAll(resp.quotes);
        } else {
            activity.quotes = resp.quotes;
        }
        // The total is written before the post because case 0 tests quoteTotal together with the
        // list size.
        activity.quoteTotal = resp.total;
        activity.handler.sendEmptyMessage(0);
    }
}
