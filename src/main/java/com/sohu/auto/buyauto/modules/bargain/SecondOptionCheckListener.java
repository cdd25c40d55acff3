/*
 * Switches to and loads page 1 when this option becomes checked, as long as another page is
 * selected and the view flow is not scrolling.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.widget.CompoundButton;

final class SecondOptionCheckListener implements CompoundButton.OnCheckedChangeListener {
    final BargainDetailActivity activity;

    SecondOptionCheckListener(BargainDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && 1 != activity.selectedTab && !activity.viewFlow.isScrolling()) {
            // For example, coming from tab 0, tabLoaded[0] becomes false first.
            activity.tabLoaded[activity.selectedTab] = false;
            activity.viewFlow.setSelection(1);
            activity.loadPageData(1);
        }
    }
}
