/*
 * Handles the apply button on the bargain detail screen. After logging an analytics event it
 * checks conditions in order: a logged-out user goes to login, a user with no colour chosen gets
 * the colour popup, and anyone else starts enrollment.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.login.LoginActivity;
import com.umeng.analytics.MobclickAgent;

final class ApplyClickListener implements View.OnClickListener {
    final BargainDetailActivity activity;

    ApplyClickListener(BargainDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(activity.context, "B_Apply", "button");
        if (activity.isNotLoggedIn()) {
            MobclickAgent.onEvent(activity.context, "B_Login_PriceOff", "button");
            Intent intent = new Intent();
            intent.setClass(activity.context, LoginActivity.class);
            // The login screen is started for a result with request code 0, so its outcome returns
            // to this activity's onActivityResult.
            activity.startActivityForResult(intent, 0);
            activity.overridePendingTransition(R.anim.activity_bottom_top_enter_anim_translate,
                    R.anim.activity_empty);
        } else if (activity.colorSelectPosition == -1) {
            activity.showColorPopup();
        } else {
            activity.startEnroll();
        }
    }
}
