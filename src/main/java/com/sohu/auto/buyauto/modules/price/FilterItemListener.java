/*
 * Handles a tap in a filter popup. It logs an analytics event, dismisses the activity's
 * popupWindow, then passes the tapped position to TabCarPriceActivity.selectType.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;
import com.umeng.analytics.MobclickAgent;

final class FilterItemListener extends ItemClickListener {

    private final TabCarPriceActivity activity;

    FilterItemListener(TabCarPriceActivity tabCarPriceActivity) {
        activity = tabCarPriceActivity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        MobclickAgent.onEvent(activity.context, "B_TypeList_Filter", "button");
        activity.popupWindow.dismiss();
        TabCarPriceActivity.selectType(activity, position);
    }
}
