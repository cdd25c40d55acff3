/*
 * Reacts when the view flow settles on a page. It records the page as current, schedules
 * CarModelsListPositionRunnable after the given delay when the tab button was not already checked,
 * and then checks that button.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

import com.sohu.auto.buyauto.modules.base.view.viewflow.ViewSwitchListener;

import java.util.concurrent.TimeUnit;

final class CarModelsListViewFlowListener implements ViewSwitchListener {
    final CarModelsListActivity activity;

    CarModelsListViewFlowListener(CarModelsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitched(View view, int position, int delay) {
        // currentTab is updated first, so the checked-change listeners fired below see the new
        // page.
        activity.currentTab = position;
        // A tab that is already checked skips the delayed update, so the page is filled only when
        // the switch came from outside the tab buttons.
        if (!activity.tabButtons[position].isChecked()) {
            activity.scheduledTask = activity.scheduler.schedule(new CarModelsListPositionRunnable(this, view, position), delay, TimeUnit.MILLISECONDS);
        }
        // By now currentTab equals position, so listeners that guard on currentTab, such as the
        // style and guide listeners, take no action here.
        activity.tabButtons[position].setChecked(true);
    }
}
