/*
 * Moves the viewFlow to page 1 when the parameter tab becomes checked, unless page 1 is already
 * current or the flow is scrolling.
 */
package com.sohu.auto.buyauto.modules.price;

import android.widget.CompoundButton;

/**
 * 参数tab切换监听
 */
final class ParameterTabCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 当前Activity
     */
    final CarModelNewActivity activity;

    ParameterTabCheckedListener(CarModelNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final int INDEX = 1;
        // Unchecking, a current tab that is already 1, or a scroll in progress all leave the page
        // unchanged.
        if (isChecked && INDEX != activity.currentTab && !activity.viewFlow.isScrolling()) {
            // 设置需要刷新的页
            activity.pageLoaded[activity.currentTab] = false;
            // 执行切换
            activity.viewFlow.setSelection(INDEX);
            System.out.println("setSelection(" + INDEX + ")");
            CarModelNewActivity.onPageSelected(activity, INDEX);
        }
    }
}
