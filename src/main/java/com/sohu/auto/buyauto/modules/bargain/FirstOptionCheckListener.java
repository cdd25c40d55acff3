/*
 * Switches to the first page when this option becomes checked, unless page 0 is already selected
 * or the view flow is scrolling. Unchecking does nothing.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.widget.CompoundButton;

final class FirstOptionCheckListener implements CompoundButton.OnCheckedChangeListener {
    final BargainDetailActivity activity;

    FirstOptionCheckListener(BargainDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && 0 != activity.selectedTab && !activity.viewFlow.isScrolling()) {
            // For example, leaving tab 1 sets tabLoaded[1] to false before page 0 loads.
            activity.tabLoaded[activity.selectedTab] = false;
            activity.viewFlow.setSelection(0);
            activity.loadPageData(0);
        }
    }
}
