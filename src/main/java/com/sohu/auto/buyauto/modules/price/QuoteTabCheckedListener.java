/*
 * Moves the viewFlow to page 0 when the quote tab becomes checked, unless page 0 is already
 * current or the flow is scrolling.
 */
package com.sohu.auto.buyauto.modules.price;

import android.widget.CompoundButton;

import com.sohu.auto.buyauto.modules.price.view.QuotePriceListView;

/**
 * 报价tab的切换监听
 */
final class QuoteTabCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 当前Activity
     */
    final CarModelNewActivity activity;

    QuoteTabCheckedListener(CarModelNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final int INDEX = 0;
        // Same guard as the parameter tab, with index 0 in place of 1.
        if (isChecked && INDEX != activity.currentTab && !activity.viewFlow.isScrolling()) {
            // 设置需要刷新的页
            activity.quoteView = (QuotePriceListView) activity.pageViews[0];
            activity.pageLoaded[activity.currentTab] = false;
            // 执行切换
            activity.viewFlow.setSelection(INDEX);
            System.out.println("setSelection(" + INDEX + ")");
            CarModelNewActivity.onPageSelected(activity, INDEX);
        }
    }
}
