/*
 * Network result listener that takes the parsed order from a CutPriceOrderParser response. It
 * stores the order on the activity and posts message 77, so the handler thread rebuilds the bottom
 * bar.
 */
package com.sohu.auto.buyauto.modules.im;

import com.sohu.auto.buyauto.protocol.quote2.CutPriceOrderParser;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class QuoteDetailLoadCallback implements ResultListener {
    final QuoteDetailActivity activity;

    QuoteDetailLoadCallback(QuoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskEnd(Response result) {
        // The cast requires the response to be a CutPriceOrderParser; any other Response type
        // throws ClassCastException.
        CutPriceOrderParser parser = (CutPriceOrderParser) result;
        activity.cutPriceOrder = parser.order;
        // Only 77 is posted here, so, unlike the style callback, the order is not re-rendered and
        // the loading view is not hidden.
        activity.handler.sendEmptyMessage(77);
    }
}
