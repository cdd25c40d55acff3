/*
 * Turns a failed search with error code 100005 into an empty result: resultCount becomes 0 and an
 * empty list is sent as message 0, so TabCarPriceHandler shows the empty view.
 */
package com.sohu.auto.buyauto.modules.price;

import android.os.Bundle;
import android.os.Message;

import com.sohu.auto.buyauto.entitys.CarByCondition;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

import java.util.ArrayList;

final class ConditionQueryErrorCallback implements TaskCallback {

    private final TabCarPriceActivity activity;

    ConditionQueryErrorCallback(TabCarPriceActivity tabCarPriceActivity) {
        activity = tabCarPriceActivity;
    }

    @Override
    public final void onFinished(ErrorResponse errorResponse, RequestTask task) {
        if (errorResponse != null) {
            // Any other code, or a null response, sends nothing. The bundle carries no isMore, so
            // the handler reads false and replaces conditionCars.
            if (errorResponse.getCode() == 100005) {
                activity.resultCount = 0;
                Message message = activity.handler.obtainMessage(0);
                Bundle bundle = new Bundle();
                bundle.putSerializable("carConditions", new ArrayList<CarByCondition>());
                message.setData(bundle);
                activity.handler.sendMessage(message);
            }
        }

    }
}
