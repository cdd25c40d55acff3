/*
 * Turns a successful search result into handler message 0 for TabCarPriceActivity.
 * TabCarPriceHandler uses that message to fill or extend the result list.
 */
package com.sohu.auto.buyauto.modules.price;

import android.os.Bundle;
import android.os.Message;

import com.sohu.auto.buyauto.protocol.r.SearchModelResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class ConditionQueryCallback implements ResultListener {

    private final boolean isMore;
    private final TabCarPriceActivity activity;

    ConditionQueryCallback(TabCarPriceActivity tabCarPriceActivity, boolean isMore) {
        activity = tabCarPriceActivity;
        this.isMore = isMore;
    }

    @Override
    public final void onTaskEnd(Response response) {
        SearchModelResponse searchResponse = (SearchModelResponse)response;
        // total arrives as text. A null or non-numeric value sets resultCount to 0, which makes
        // the handler show the empty view.
        try {
            activity.resultCount = Integer.parseInt(searchResponse.total);
        }
        catch (Exception e) {
            activity.resultCount = 0;
        }
        Message message = activity.handler.obtainMessage(0);
        Bundle bundle = new Bundle();
        // isMore tells the handler whether to append to conditionCars or replace it.
        bundle.putBoolean("isMore", isMore);
        bundle.putSerializable("carConditions", searchResponse.conditions);
        message.setData(bundle);
        activity.handler.sendMessage(message);
    }
}
