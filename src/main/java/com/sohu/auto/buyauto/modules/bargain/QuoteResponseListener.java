/*
 * Stores the bargain from a finished detail request, then overlays stock, dicker and carPicUrl
 * from the Quote given at construction. It sends what 3 so the detail is shown, loading is hidden
 * and the bottom button is set up.
 */
package com.sohu.auto.buyauto.modules.bargain;

import com.sohu.auto.buyauto.entitys.Quote;
import com.sohu.auto.buyauto.protocol.bargain.BargainDetailResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class QuoteResponseListener implements ResultListener {
    private final Quote quote;
    final BargainDetailActivity activity;

    QuoteResponseListener(BargainDetailActivity activity, Quote quote) {
        this.activity = activity;
        this.quote = quote;
    }

    @Override
    public final void onTaskEnd(Response result) {
        BargainDetailResponse response = (BargainDetailResponse) result;
        activity.bargain = response.bargain;
        // These writes must come after the assignment above, or they would change the previous
        // bargain object.
        activity.bargain.stock = quote.stock;
        activity.bargain.dicker = quote.quotePrice;
        activity.bargain.carPicUrl = quote.carPic;
        activity.handler.sendEmptyMessage(3);
    }
}
