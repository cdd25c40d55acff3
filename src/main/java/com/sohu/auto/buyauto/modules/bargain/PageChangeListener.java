/*
 * Runs when the view flow settles on a page. It records the page as the selected tab, schedules a
 * delayed data load if that tab's button is not yet checked, and then checks the button.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.view.View;

import com.sohu.auto.buyauto.modules.base.view.viewflow.ViewSwitchListener;

import java.util.concurrent.TimeUnit;

final class PageChangeListener implements ViewSwitchListener {
    final BargainDetailActivity activity;

    PageChangeListener(BargainDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSwitched(View view, int position, int prePageInMillis) {
        activity.selectedTab = position;
        if (!activity.tabButtons[position].isChecked()) {
            // For example, a prePageInMillis of 300 runs PositionRunnable on the scheduler 300 ms
            // later. The returned future is kept in refreshTask.
            activity.refreshTask = activity.scheduler.schedule(new PositionRunnable(
                    this, view, position), prePageInMillis, TimeUnit.MILLISECONDS);
        }
        activity.tabButtons[position].setChecked(true);
    }
}
