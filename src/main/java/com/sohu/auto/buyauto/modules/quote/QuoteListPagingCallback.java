/*
 * Success side of the followed car-style request. It stores the response list in concernStyles and
 * the total in concernTotal, then posts message 2 for the handler to show them.
 */
package com.sohu.auto.buyauto.modules.quote;

import com.sohu.auto.buyauto.protocol.quote2.CarStyleListResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class QuoteListPagingCallback implements ResultListener {
    final QuoteListActivity activity;

    private final boolean append;

    QuoteListPagingCallback(QuoteListActivity activity) {
        this.activity = activity;
        // append is fixed to false, so each response replaces the list instead of adding a page to
        // it.
        this.append = false;
    }

    @Override
    public final void onTaskEnd(Response response) {
        CarStyleListResponse resp = (CarStyleListResponse) response;
        if (this.append) {
            activity.concernStyles.addAll(resp.carStyles);
        } else {
            activity.concernStyles = resp.carStyles;
        }
        // Set before the post because case 2 needs both concernTotal and the list size to be
        // nonzero.
        activity.concernTotal = resp.total;
        activity.handler.sendEmptyMessage(2);
    }
}
