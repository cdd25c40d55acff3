/*
 * Success listener for a HistoryFragment request. It stores the response's modelDetails on the
 * fragment and then posts message 1, so the handler runs after the new data is in place.
 */
package com.sohu.auto.buyauto.modules.home2;

import com.sohu.auto.buyauto.protocol.carstyle.CarStyleGroupResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

/**
 * 请求成功：保存结果并通知刷新
 *
 */
final class ConfigLoadCallback implements ResultListener {
    final HistoryFragment owner;

    ConfigLoadCallback(HistoryFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onTaskEnd(Response response) {
        // The cast is unchecked: if the request yields anything but a CarStyleGroupResponse, this
        // throws ClassCastException.
        owner.modelDetails = ((CarStyleGroupResponse) response).modelDetails;
        owner.handler.sendEmptyMessage(1);
    }
}
