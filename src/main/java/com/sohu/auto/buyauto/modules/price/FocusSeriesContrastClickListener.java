/*
 * Handles a tap on the contrast button of the focus-series screen by recording an analytics event
 * and opening the car contrast list.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyauto.modules.contrast.CarContrastListActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * <p>
 * 
 * <pre>
 * Title:关注对比事件
 * </pre>
 * 
 *         </p>
 */
final class FocusSeriesContrastClickListener implements View.OnClickListener {
    final FocusSeriesNewActivity activity;

    FocusSeriesContrastClickListener(FocusSeriesNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(activity.context, "B_2BeChosedCarList_Done",
                "button");
        Intent intent = new Intent(activity, CarContrastListActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing contrast list forward and closes the screens
        // above it, instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
