/*
 * Receives the wrapped car list from CarListLoadThread and rebuilds the contrast list for the mode
 * carried in msg.what. 10001 installs a CarContrastAdapter and sends row clicks to the activity.
 * Any other value installs a CarContrastDelAdapter and turns row clicks off. As a Handler, it runs
 * on the looper thread it was created on, not on the loader thread.
 */
package com.sohu.auto.buyauto.modules.contrast;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.modules.contrast.adapter.CarContrastAdapter;
import com.sohu.auto.buyauto.modules.contrast.adapter.CarContrastDelAdapter;

import java.util.List;

final class CarContrastListHandler extends Handler {

    final CarContrastListActivity activity;

    CarContrastListHandler(CarContrastListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // ModeChangeListener requests 10001 for every mode other than 1.
        if (msg.what == 10001) {
            activity.editCars = (List) msg.obj;
            // Empties the raw saved-car list the loader stored; editCars now holds the wrapped
            // entries.
            activity.savedCars.clear();
            activity.adapter = new CarContrastAdapter(activity.context, activity.editCars);
            activity.listView.setAdapter(activity.adapter);
            activity.listView.setOnItemClickListener(activity);
            // Selections are cleared and edit mode is left only after the new adapter is in place;
            // an empty list then gets the empty-state refresh.
            CarContrastListActivity.clearSelections(activity);
            CarContrastListActivity.exitEditMode(activity);
            if (activity.isListEmpty()) {
                CarContrastListActivity.refreshEmptyState(activity);
            }
        } else {
            // The delete adapter is given modeChangeCallback, the same mode-change hook the activity's
            // buttons use.
            activity.editCars = (List) msg.obj;
            activity.adapter = new CarContrastDelAdapter(activity, activity.editCars);
            ((CarContrastDelAdapter) activity.adapter).setCallback(activity.modeChangeCallback);
            activity.listView.setAdapter(activity.adapter);
            // While deleting, row taps no longer reach the activity's item listener.
            activity.listView.setOnItemClickListener(null);
        }
    }

}
