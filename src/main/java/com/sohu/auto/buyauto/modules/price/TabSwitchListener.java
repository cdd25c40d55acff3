/*
 * Handles a finished viewFlow switch. It records the new tab, logs an analytics event for it and,
 * when the tab button was not yet checked, schedules a TabSwitchRunnable after the given delay to
 * post the page update.
 */
package com.sohu.auto.buyauto.modules.price;

import android.util.Log;
import android.view.View;

import com.sohu.auto.buyauto.modules.base.view.viewflow.ViewSwitchListener;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

/**
 * 车型tab切换监听器，保存并提供切换的回调方法。
 */
final class TabSwitchListener implements ViewSwitchListener {
    final CarModelNewActivity activity;

    TabSwitchListener(CarModelNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitched(final View view, final int position, final int delay) {
        // 保存当前索引
        activity.currentTab = position;// 更改标签栏标识
        // Any position other than 0 counts as the spec tab in the logs.
        if (0 == position) {
            MobclickAgent.onEvent(activity.context, "B_Style_PriceList", "button");
            Log.e("ff", "----CarModelNewActivity----quote----------");
        } else {
            MobclickAgent.onEvent(activity.context, "B_Style_SpecDetails", "button");
            Log.e("ff", "----CarModelNewActivity----parameter----------");
        }
        // 延时切换页
        if (!activity.tabButtons[position].isChecked()) {
            // The returned future is stored in activity.scheduledTask, replacing the earlier
            // reference.
            activity.scheduledTask = activity.scheduler
                    .schedule(new TabSwitchRunnable(this, view, position),
                            delay, TimeUnit.MILLISECONDS);
        }
        activity.tabButtons[position].setChecked(true);
    }
}
