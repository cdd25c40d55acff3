/*
 * Handles the map screen's back action: finishes the activity and replaces the default exit
 * animation with a fixed alpha and a narrowing scale transition.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

/**
 * 地图页返回事件
 */
final class MapBackListener extends ActivityAction {
    final MapActivity activity;

    MapBackListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        activity.finish();
        activity.overridePendingTransition(R.anim.activity_alpha_fixed,
                R.anim.activity_scale_enter_narrow);
    }
}
