/*
 * Switches CarModelsListActivity to the style page (index 0) when its tab button becomes checked.
 * It logs the switch, resets the load flag of the page being left, moves the view flow and
 * refreshes the compare bar.
 */
package com.sohu.auto.buyauto.modules.price;

import android.util.Log;
import android.widget.CompoundButton;

import com.umeng.analytics.MobclickAgent;

final class CarModelsListStyleCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CarModelsListActivity activity;

    CarModelsListStyleCheckListener(CarModelsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // An uncheck event, or a check while page 0 is already current, does nothing.
        if (isChecked && activity.currentTab != 0) {
        	MobclickAgent.onEvent(activity.context, "B_Type_StyleList", "button");
        	Log.e("ff", "-----CarModelsListActivity-----carStyle-----");
            // currentTab still names the page being left, so that page's load flag is cleared, not
            // page 0's.
            activity.pageLoaded[activity.currentTab] = false;
            activity.viewFlow.setSelection(0);
            activity.refreshCompareBar();
        }
    }
}
