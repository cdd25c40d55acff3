/*
 * Switches CarModelsListActivity to the guide page (index 1) when its tab button becomes checked.
 * It logs the switch, resets the load flag of the page being left, moves the view flow, starts the
 * shop-guide load and refreshes the compare bar.
 */
package com.sohu.auto.buyauto.modules.price;

import android.util.Log;
import android.widget.CompoundButton;

import com.umeng.analytics.MobclickAgent;

final class CarModelsListGuideCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CarModelsListActivity activity;

    CarModelsListGuideCheckListener(CarModelsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The currentTab test prevents a second switch when the button is checked while the guide
        // page is already current, for example from CarModelsListViewFlowListener.
        if (isChecked && 1 != activity.currentTab) {
        	MobclickAgent.onEvent(activity.context, "B_Type_GuideList", "button");
        	Log.e("ff", "-----CarModelsListActivity-----guide-----");
            // currentTab is still the old page here. Unlike the style tab, this path also runs
            // loadShopGuideIfNeeded.
            activity.pageLoaded[activity.currentTab] = false;
            activity.viewFlow.setSelection(1);
            CarModelsListActivity.loadShopGuideIfNeeded(activity);
            // The compare bar is refreshed last, after the selection has moved.
            activity.refreshCompareBar();
        }
    }
}
