/*
 * Handles the login reply in the alarm chain. It stores the returned user, rebuilds the app's
 * OrderCache for RequestManager's current user id, and then submits the price-cut total request
 * handled by CutPriceCallback.
 */
package com.sohu.auto.buyauto.service;

import com.sohu.auto.buyauto.protocol.cutprice.CutPriceTotalRequest;
import com.sohu.auto.buyauto.protocol.account.LoginResponse;
import com.sohu.auto.buyauto.util.OrderCache;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class LoginCallback implements ResultListener {
    final AlarmManagerBroadcastReceiver receiver;

    LoginCallback(final AlarmManagerBroadcastReceiver receiver) { this.receiver = receiver; }

    @Override
    public void onTaskEnd(final Response result) {
        final LoginResponse response = (LoginResponse) result;
        // A null user leaves the app's user unchanged, but the chain still goes on to the total
        // request.
        if (response.user != null)
            receiver.app.setUser(response.user);
        // 登陆后更新数据
        receiver.app.dataHelper = new OrderCache(receiver.context, RequestManager.getInstance()
                .getUserId());
        // The total request is sent after the login reply, so it uses the bound user id as it
        // stands after setUser.
        RequestManager.getInstance().submit(
                new CutPriceTotalRequest(receiver.app.getBoundUserId(), receiver.app.cityCode),
                new CutPriceCallback(receiver), null, null);
    }
}
