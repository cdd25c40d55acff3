/*
 * When the area-list request fails, posts message 4 with a text saying the ranking city list can't
 * be fetched now. The ranking handler ends the loading state and shows that text as a toast. A
 * null error response sends nothing.
 */
package com.sohu.auto.buyauto.modules.bargain;

import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;

final class CityListErrorCallback implements TaskCallback {
    final NationalSaleRankingActivity activity;

    CityListErrorCallback(NationalSaleRankingActivity nationalSaleRankingActivity) {
        this.activity = nationalSaleRankingActivity;
    }

    @Override
    public final void onFinished(ErrorResponse errorResponse, RequestTask requestTask) {
        if (errorResponse != null) {
            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(4, "暂时无法获取降价排行城市列表，请稍后再试！"));
        }
    }
}
