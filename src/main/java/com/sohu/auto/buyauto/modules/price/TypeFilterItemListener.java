/*
 * Handles a tap in a filter popup. It logs the same analytics event as FilterItemListener,
 * dismisses popupWindow, then passes the position to TabCarPriceActivity.selectPrice.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;
import com.umeng.analytics.MobclickAgent;

final class TypeFilterItemListener extends ItemClickListener {

    private final TabCarPriceActivity activity;

    TypeFilterItemListener(TabCarPriceActivity tabCarPriceActivity) {
        activity = tabCarPriceActivity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        MobclickAgent.onEvent(activity.context, "B_TypeList_Filter", "button");
        activity.popupWindow.dismiss();
        TabCarPriceActivity.selectPrice(activity, position);
    }
}
