/*
 * Logs an analytics event, then starts MainActivity with selectTab 4 and update false. With
 * FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task receives the intent and the
 * activities above it are closed. Apart from the tab number and event name, this matches
 * ContinueClickAction.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;

import com.sohu.auto.buyauto.modules.MainActivity;
import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;
import com.umeng.analytics.MobclickAgent;

final class ReleaseCheckClickAction extends ActivityAction {

    private final SubmitSucceedActivity activity;

    ReleaseCheckClickAction(SubmitSucceedActivity submitSucceedActivity) {
        activity = submitSucceedActivity;
    }

    @Override
    public final void onAction() {
        MobclickAgent.onEvent(activity.context, "B_2ReleaseCheck", "button");
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("selectTab", 4);
        intent.putExtra("update", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
