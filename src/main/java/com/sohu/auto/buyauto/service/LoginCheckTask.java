/*
 * First step of the receiver's check, run on the Timer thread. It either logs in with the stored
 * credentials and continues through LoginCallback, or goes straight to the price-cut total request
 * through CutPriceCallback. In both cases it then cancels the receiver's timer.
 */
package com.sohu.auto.buyauto.service;

import android.util.Log;

import com.sohu.auto.buyauto.protocol.cutprice.CutPriceTotalRequest;
import com.sohu.auto.buyauto.protocol.account.LoginRequest;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.utils.ConfigStore;

import java.util.TimerTask;

final class LoginCheckTask extends TimerTask {
    
    final AlarmManagerBroadcastReceiver receiver;

    LoginCheckTask(AlarmManagerBroadcastReceiver receiver) {
        super();
        this.receiver = receiver;
    }

    @Override
    public void run() {
        // 未登录且保存了账号密码时先登录，否则直接查询降价消息
        if (receiver.app.getBoundUser() == null
                && !ConfigStore.getInstance(receiver.context).getString("userid").equals("")
                && !ConfigStore.getInstance(receiver.context).getString("password")
                        .equals("")) {
            final String userName = ConfigStore.getInstance(receiver.context).getString(
                    "userid");
            final String password = ConfigStore.getInstance(receiver.context).getString(
                    "password");
            Log.e("dev", "AlarmManagerBroadcastReceiver----onLogin----userName: "
                    + userName);
            // The credentials are set on RequestManager before the login is submitted, so the
            // OrderCache built in LoginCallback reads this user id.
            RequestManager.getInstance().setUserId(userName);
            RequestManager.getInstance().setToken(password);
            RequestManager.getInstance().submit(new LoginRequest(userName, password),
                    new LoginCallback(receiver), null, null);
        } else {
            RequestManager.getInstance()
                    .submit(new CutPriceTotalRequest(receiver.app.getBoundUserId(),
                            receiver.app.cityCode),
                            new CutPriceCallback(receiver), null,
                            null);
        }
        // The timer is cancelled after the request is submitted; the null check covers a run
        // before onReceive has created a timer.
        if (receiver.timer != null)
            receiver.timer.cancel();
    }
}
