/*
 * When the area-list request succeeds, stores the returned areas on the activity's app object and
 * sends message 0. The ranking handler then opens the city-setting screen for a result.
 */
package com.sohu.auto.buyauto.modules.bargain;

import com.sohu.auto.buyauto.protocol.city.AreaListResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class CityListCallback implements ResultListener {
    final NationalSaleRankingActivity activity;

    CityListCallback(NationalSaleRankingActivity nationalSaleRankingActivity) {
        this.activity = nationalSaleRankingActivity;
    }

    @Override
    public final void onTaskEnd(Response response) {
        AreaListResponse listResponse = (AreaListResponse) response;
        this.activity.app.areas = listResponse.areas;

        this.activity.handler.sendEmptyMessage(0);
    }
}
