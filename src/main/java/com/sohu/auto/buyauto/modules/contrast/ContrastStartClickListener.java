/*
 * Starts a comparison only when exactly two cars are checked. It logs an analytics event, then
 * posts a toast message when none or one is checked, or message 2 when two are.
 */
package com.sohu.auto.buyauto.modules.contrast;

import android.os.Message;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class ContrastStartClickListener implements View.OnClickListener {

    final CarContrastListActivity activity;

    ContrastStartClickListener(CarContrastListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity.context, "contrast_start", "button");
        // With three or more cars checked, no branch matches and the click does nothing beyond the
        // event log.
        if (activity.countSelected() <= 0) {
             Message msg = activity.messageHandler.obtainMessage(0, "暂未选中任何车辆！");
            activity.messageHandler.sendMessage(msg);
        } else if (activity.countSelected() == 1) {
            Message msg = activity.messageHandler.obtainMessage(0, "请选中两辆车款进行对比！");
            activity.messageHandler.sendMessage(msg);
        } else if (activity.countSelected() == 2) {
            activity.messageHandler.sendEmptyMessage(2);
        }
    }

}
