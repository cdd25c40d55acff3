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
        // Same analytics event as PriceFilterItemListener.
        MobclickAgent.onEvent(activity.context, "B_TypeList_Filter", "button");
        // The popup is closed first, then the chosen filter is applied.
        activity.popupWindow.dismiss();
        TabCarPriceActivity.selectType(activity, position);
    }
}
