/*
 * Stores the fetched area list in activity.app.areas and posts code 7. TabCarPriceHandler answers
 * code 7 by copying the app's city name and starting BuyCarCitySetActivity for a result.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.protocol.city.AreaListResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class CarPriceDataCallback implements ResultListener {

    private final TabCarPriceActivity activity;

    CarPriceDataCallback(TabCarPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskEnd(Response response) {
        AreaListResponse areaRes = (AreaListResponse)response;
        activity.app.areas = areaRes.areas;
        activity.handler.sendEmptyMessage(7);
    }
}
