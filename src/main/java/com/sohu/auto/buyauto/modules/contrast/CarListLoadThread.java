/*
 * Reads every saved car on a background thread and wraps each one in an unselected
 * EditCarInfoSaved. It posts the list to the activity's handler with what set to the requested
 * mode, and CarContrastListHandler uses that mode to choose between view and delete display.
 */
package com.sohu.auto.buyauto.modules.contrast;

import android.os.Message;

import com.sohu.auto.buyauto.entitys.EditCarInfoSaved;

import java.util.ArrayList;
import java.util.List;

final class CarListLoadThread extends Thread {

    private final int mode;
    final CarContrastListActivity activity;

    CarListLoadThread(CarContrastListActivity activity, int mode) {
        super();
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        super.run();
        List<EditCarInfoSaved> list = new ArrayList<EditCarInfoSaved>();
        if (activity.carInfoManager.getAllCarInfo() == null
                && activity.carInfoManager.getAllCarInfo().size() == 0)
            return;
        // Replaces activity.savedCars from this thread; the handler empties it after wrapping.
        activity.savedCars = activity.carInfoManager.getAllCarInfo();
        for (int j = 0; j < activity.savedCars.size(); j++) {
            EditCarInfoSaved item = new EditCarInfoSaved();
            item.carInfoSaved = activity.savedCars.get(j);
            item.flagSelected = false;
            list.add(item);
        }

        // The message is bound to activity.handler, so the list is handed over to that handler's
        // thread.
        Message msg = activity.handler.obtainMessage();
        msg.obj = list;
        msg.what = mode;
        activity.handler.sendMessage(msg);
    }
}
