/*
 * Receives the area list response that GlobalSetActivity requests for the buy city and caches its
 * areas on the application object. It then posts message 7, so GlobalSetHandler opens the buy-city
 * picker.
 */
package com.sohu.auto.buyauto.modules.init;

import com.sohu.auto.buyauto.protocol.city.AreaListResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class CityListCallback implements ResultListener {
    final GlobalSetActivity activity;

    CityListCallback(GlobalSetActivity globalSetActivity) {
        activity = globalSetActivity;
    }

    @Override
    public final void onTaskEnd(Response response) {
        AreaListResponse r = (AreaListResponse) response;
        activity.app.areas = r.areas;
        activity.handler.sendEmptyMessage(7);
    }
}
