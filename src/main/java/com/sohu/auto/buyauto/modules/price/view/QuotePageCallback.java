/*
 * Writes a quote-list response into the view's car model detail, including price points, total
 * count and quotes, then notifies the handler.
 */
package com.sohu.auto.buyauto.modules.price.view;

import com.sohu.auto.buyauto.protocol.quote.QuoteListResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class QuotePageCallback implements ResultListener {

    final SelectCarStyleDetailBJView view;

    private final boolean append;

    QuotePageCallback(final SelectCarStyleDetailBJView view) {
        this.view = view;
        // The constructor takes no flag and sets append to false, so each response takes the
        // replace branch below.
        this.append = false;
    }

    @Override
    public void onTaskEnd(Response response) {
        QuoteListResponse qlr = (QuoteListResponse) response;
        view.carModelDetail.pricePointList = qlr.pricePoints;
        view.carModelDetail.quoteTotalCount = qlr.totalCount;
        if (append) {
            view.carModelDetail.quotes.addAll(qlr.quotes);
            view.handler.sendEmptyMessage(1);
        } else {
            // The quote list reference is replaced, and message 0 tells the handler a fresh list
            // is ready.
            view.carModelDetail.quotes = qlr.quotes;
            view.handler.sendEmptyMessage(0);
        }
    }
}
