/*
 * Network result listener for the car style request. It stamps the parsed order with the selected
 * car model's tid, saves it, makes it the activity's order, and posts 0 and then 77 to render it
 * and rebuild the bottom bar.
 */
package com.sohu.auto.buyauto.modules.im;

import com.sohu.auto.buyauto.protocol.quote2.CutPriceOrderParser;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class QuoteDetailStyleCallback implements ResultListener {
    final QuoteDetailActivity activity;

    QuoteDetailStyleCallback(QuoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskEnd(Response result) {
        CutPriceOrderParser parser = (CutPriceOrderParser) result;
        // carStyleId is set before saveCarModelDetail, so the saved order already carries the
        // style id.
        parser.order.carStyleId = activity.carModelDetail.tid;
        QuoteDetailActivity.saveCarModelDetail(activity, parser.order);
        activity.cutPriceOrder = parser.order;
        activity.handler.sendEmptyMessage(0);
        activity.handler.sendEmptyMessage(77);
    }
}
