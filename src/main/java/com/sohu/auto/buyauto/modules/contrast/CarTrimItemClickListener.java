/*
 * Handles a tap in the trim grid: it records the position as selectedPosition, starts
 * CarTrimSelectTask for it on a new thread, and hides the grid at once.
 */
package com.sohu.auto.buyauto.modules.contrast;

import android.view.View;
import android.widget.AdapterView;

class CarTrimItemClickListener implements AdapterView.OnItemClickListener {

    final CarContrastActivity activity;

    CarTrimItemClickListener(CarContrastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedPosition = position;
        new Thread(new CarTrimSelectTask(this, position)).start();
        activity.gridView.setVisibility(View.GONE);
    }

}
