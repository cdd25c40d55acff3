/*
 * Success side of the area list request. It stores resp.areas on the shared app object and then
 * posts message 7, which QuoteListHandlerCallback handles by opening the city picker for a result.
 */
package com.sohu.auto.buyauto.modules.quote;

import com.sohu.auto.buyauto.protocol.city.AreaListResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class QuoteListDetailCallback implements ResultListener {
    final QuoteListActivity activity;

    QuoteListDetailCallback(QuoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskEnd(Response response) {
        AreaListResponse resp = (AreaListResponse) response;
        this.activity.app.areas = resp.areas;
        this.activity.handler.sendEmptyMessage(7);
    }
}
