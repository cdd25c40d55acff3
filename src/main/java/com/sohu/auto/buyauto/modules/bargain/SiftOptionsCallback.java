/*
 * When a city-area request succeeds, stores the returned cities on the activity's app object as
 * cityList. It then sends message 7, so the handler builds the area lists and opens the area
 * popup.
 */
package com.sohu.auto.buyauto.modules.bargain;

import com.sohu.auto.buyauto.protocol.bargain.CityAreaResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class SiftOptionsCallback implements ResultListener {
    final SiftBargainListActivity activity;

    SiftOptionsCallback(SiftBargainListActivity siftBargainListActivity) {
        this.activity = siftBargainListActivity;
    }

    @Override
    public final void onTaskEnd(Response response) {
        CityAreaResponse areaResponse = (CityAreaResponse) response;
        this.activity.app.cityList = areaResponse.cities;

        this.activity.handler.sendEmptyMessage(7);
    }
}
