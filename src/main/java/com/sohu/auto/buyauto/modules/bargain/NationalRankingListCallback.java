/*
 * When a ranking request succeeds, records the server's total count. It then appends the returned
 * cars to the activity's list on load-more, or replaces the list on a first load, and sends
 * message 2 so the handler redraws.
 */
package com.sohu.auto.buyauto.modules.bargain;

import com.sohu.auto.buyauto.protocol.bargain.RankSaleResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class NationalRankingListCallback implements ResultListener {
    final NationalSaleRankingActivity activity;

    private final boolean isMore;

    NationalRankingListCallback(NationalSaleRankingActivity nationalSaleRankingActivity, boolean isMore) {
        this.activity = nationalSaleRankingActivity;
        this.isMore = isMore;
    }

    @Override
    public final void onTaskEnd(Response response) {
        RankSaleResponse rankSaleResponse = (RankSaleResponse) response;

        this.activity.resultCount = rankSaleResponse.total;

        if (this.isMore) {
            // Appending needs saleCars to exist already, so only a first load may set it.
            this.activity.saleCars.addAll(rankSaleResponse.cars);
        }
        else {
            this.activity.saleCars = rankSaleResponse.cars;
        }

        this.activity.handler.sendEmptyMessage(2);
    }
}
