/*
 * Opens the bid order page for the current car style, or sends the user to the login screen first
 * when no user is bound.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;
import com.sohu.auto.buyauto.modules.login.LoginActivity;

/**
 * 选择点击竞价订单回调。
 */
final class BidOrderClickAction extends ActivityAction {
    /**
     * 当前Activity。
     */
    final CarModelNewActivity activity;

    BidOrderClickAction(CarModelNewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAction() {
        // With no bound user, login opens for result with request code 17 and a bottom-to-top
        // enter animation, and the bid page is not opened.
        if (null == activity.app.getBoundUser()) {
            // 跳转到登陆界面
            Intent intent = new Intent();
            intent.setClass(
                    activity.context,
                    LoginActivity.class);
            activity.startActivityForResult(intent, 17);
            activity.overridePendingTransition(R.anim.activity_bottom_top_enter_anim_translate,
                    R.anim.activity_empty);
        } else {
            Intent intent = new Intent();
            intent.setClass(activity.context, CarBidOrderActivity.class);
            // The bid page gets the style under the CarModelDetail key, the same key
            // CarModelMessageHandler uses for message 9.
            intent.putExtra("CarModelDetail", activity.carModelDetail);
            activity.startActivity(intent);
        }
    }

}
