/*
 * Applies a colour picked in the colour popup: it records the choice, closes the popup, updates
 * the detail tab, and moves a user on another tab back to the detail tab.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.view.View;

import com.sohu.auto.buyauto.modules.bargain.detail.BargainDetailView;
import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;

final class ColorPopupListener extends com.sohu.auto.buyauto.modules.base.listener.ItemClickListener {
    final BargainDetailActivity activity;

    ColorPopupListener(BargainDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // Any picked position replaces -1, which ApplyClickListener treats as no colour chosen.
        activity.colorSelectPosition = position;
        activity.colorPopup.dismiss();
        // With allColorFlag 1 only the shown colour name changes; otherwise the detail is rebound
        // for the chosen colour.
        if (1 == activity.bargain.allColorFlag) {
            ((BargainDetailView) activity.tabViews[0]).setColorName(activity.colors
                    .get(activity.colorSelectPosition).name);
        } else {
            ((BargainDetailView) activity.tabViews[0])
                    .bindDetail(activity.colorSelectPosition);
        }
        // For example, on tab 1 this sets tabLoaded[1] to false and selects page 0.
        if (0 != activity.selectedTab && !activity.viewFlow.isScrolling()) {
            activity.tabLoaded[activity.selectedTab] = false;
            activity.viewFlow.setSelection(0);
        }
    }
}
