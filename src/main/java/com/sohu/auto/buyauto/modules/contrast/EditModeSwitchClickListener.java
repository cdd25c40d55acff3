/*
 * Enters edit mode by calling modeChangeCallback with mode 1. If editCars is empty, it instead
 * posts message 0, and the list callback shows a toast.
 */
package com.sohu.auto.buyauto.modules.contrast;

import android.os.Message;
import android.view.View;

class EditModeSwitchClickListener implements View.OnClickListener {

    final CarContrastListActivity activity;

    EditModeSwitchClickListener(CarContrastListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.editCars.size() == 0) {
            Message msg = activity.messageHandler.obtainMessage(0, "对比列表中暂无车辆信息可以编辑！");
            activity.messageHandler.sendMessage(msg);
        } else {
            activity.modeChangeCallback.onModeChanged(1);
        }
    }

}
