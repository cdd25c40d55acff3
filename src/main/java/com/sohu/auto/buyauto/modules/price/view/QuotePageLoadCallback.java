/*
 * Merges one page of quote results into the owner view and asks its handler to redraw.
 */
package com.sohu.auto.buyauto.modules.price.view;

import com.sohu.auto.buyauto.protocol.quote2.QuoteTrendParser;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class QuotePageLoadCallback implements ResultListener {

    final QuotePriceListView owner;

    private final boolean append;

    QuotePageLoadCallback(QuotePriceListView owner, boolean append) {
        this.owner = owner;
        this.append = append;
    }

    @Override
    public void onTaskEnd(Response response) {
        QuoteTrendParser qtp = (QuoteTrendParser) response;
        // With append, the page is added after the quotes already loaded. Without it, the list is
        // replaced, for example on a pull-down refresh.
        if (append) {
            owner.quotes.addAll(qtp.quotes);
        } else {
            owner.quotes = qtp.quotes;
        }
        // The total comes from the server on every page, and the handler compares it with
        // quotes.size() to decide whether more pages exist.
        owner.quoteTotalCount = qtp.total;
        owner.handler.sendEmptyMessage(1);
    }
}
