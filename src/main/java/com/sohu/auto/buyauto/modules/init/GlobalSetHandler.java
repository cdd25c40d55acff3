/*
 * Carries out GlobalSetActivity's UI work on this handler's thread, chosen by message code.
 * Message 7 starts the buy-city picker with request code 7, whose result onActivityResult writes
 * into the buy city label. Messages 8 and 0 show toasts for an area list failure and a network
 * problem. Any other code is ignored.
 */
package com.sohu.auto.buyauto.modules.init;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.more.BuyCarCitySetActivity;
import com.sohu.auto.buyauto.util.ToastUtil;

final class GlobalSetHandler extends Handler {
    final GlobalSetActivity activity;

    GlobalSetHandler(GlobalSetActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            ToastUtil.showToast(activity.context, "网络出现问题！");
            break;
        case 7:
            Intent intent = new Intent(activity, BuyCarCitySetActivity.class);
            activity.startActivityForResult(intent, 7);
            activity.overridePendingTransition(R.anim.activity_bottom_top_enter_anim_translate, R.anim.activity_empty);
            break;
        case 8:
            ToastUtil.showToast(activity.context, "暂时无法获取购车城市列表，请稍后再试！");
            break;
        }
    }
}
