/*
 * Finishes the first order list activity when its back button is clicked, which closes that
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
final class IndentListBackListener implements View.OnClickListener {
    IndentListBackListener(IndentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    private final IndentListActivity activity;
}
