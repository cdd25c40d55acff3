/*
 * Receives the trim-detail response and hands its details list to the activity's handler as
 * message 0, with the list as obj, which is the shape CarStyleParameterHandler's case 0 expects.
 */
package com.sohu.auto.buyauto.modules.quote;

import com.sohu.auto.buyauto.entitys.CarTrimmDetail;
import com.sohu.auto.buyauto.protocol.quote.TrimDetailResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

import java.util.ArrayList;

final class CarStyleParameterCallback implements ResultListener {
    final CarStyleParameterActivity activity;

    CarStyleParameterCallback(CarStyleParameterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskEnd(Response response) {
        TrimDetailResponse resp = (TrimDetailResponse) response;
        ArrayList<CarTrimmDetail> details = resp.details;
        // Posting through the handler lets the view work run on the handler's thread instead of
        // inside this callback.
        this.activity.handler.sendMessage(this.activity.handler.obtainMessage(0, details));
    }
}
