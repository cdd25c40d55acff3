/*
 * Handles an area-list response by storing its areas on the activity's app and then posting
 * message 7 to the activity handler.
 */
package com.sohu.auto.buyauto.modules.more;

import com.sohu.auto.buyauto.protocol.city.AreaListResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class ModelParamListener implements ResultListener {
    final BuycarSetActivity activity;

    ModelParamListener(BuycarSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskEnd(Response response) {
        AreaListResponse areaListResponse = (AreaListResponse) response;

        // The areas are set before message 7 is posted so that the handler sees them when it runs.
        // The response must be an AreaListResponse for the cast above.
        activity.app.areas = areaListResponse.areas;

        activity.handler.sendEmptyMessage(7);
    }
}
