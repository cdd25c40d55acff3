package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;
import com.umeng.analytics.MobclickAgent;

final class CarModelsListPicButtonListener extends ActivityAction {
    final CarModelsListActivity activity;

    CarModelsListPicButtonListener(CarModelsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
    	// The event is logged before requestPicClasses runs, so it is recorded even if that call throws.
    	MobclickAgent.onEvent(activity.context, "B_Pic", "button");
        CarModelsListActivity.requestPicClasses(activity);
    }
}
