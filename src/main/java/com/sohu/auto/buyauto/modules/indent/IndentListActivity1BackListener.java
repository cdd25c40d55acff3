/*
 * Finishes the second order list activity when its back button is clicked, which closes that list
 * screen.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.View;

/**
 * 
 * 
 * 订单列表点击返回按钮后事件
 * 
 */
final class IndentListActivity1BackListener implements View.OnClickListener {
    IndentListActivity1BackListener(IndentListActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    private final IndentListActivity1 activity;
}
