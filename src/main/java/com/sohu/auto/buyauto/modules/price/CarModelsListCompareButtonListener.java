/*
 * Logs a comparison-button event with MobclickAgent and then opens CarContrastListActivity for a
 * result.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;
import com.sohu.auto.buyauto.modules.contrast.CarContrastListActivity;
import com.umeng.analytics.MobclickAgent;

final class CarModelsListCompareButtonListener extends ActivityAction {
    final CarModelsListActivity activity;

    CarModelsListCompareButtonListener(CarModelsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
    	MobclickAgent.onEvent(activity.context, "B_Comparison", "button");
        // The result is delivered to CarModelsListActivity's onActivityResult under request code
        // 97, so that code must match the code checked there.
        activity.startActivityForResult(new Intent(activity, CarContrastListActivity.class), 97);
    }
}
