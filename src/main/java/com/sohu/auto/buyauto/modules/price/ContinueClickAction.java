/*
 * Logs an analytics event, then starts MainActivity with extras selectTab 3 and update false.
 * Because of FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task, the activities above
 * it, this one included, are closed.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;

import com.sohu.auto.buyauto.modules.MainActivity;
import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;
import com.umeng.analytics.MobclickAgent;

final class ContinueClickAction extends ActivityAction {

    private final SubmitSucceedActivity activity;

    ContinueClickAction(SubmitSucceedActivity submitSucceedActivity) {
        activity = submitSucceedActivity;
    }

    @Override
    public final void onAction() {
        MobclickAgent.onEvent(activity.context, "B_2Continue", "button");
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("selectTab", 3);
        intent.putExtra("update", false);
        activity.startActivity(intent);
    }
}
