/*
 * Finishes the dealer selection activity when its back button is clicked, which closes that
 * screen.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.View;

/**
 * 
 * 
 * 经销商选择点击返回按钮后事件
 * 
 */
final class DealerSelectBackListener implements View.OnClickListener {
    DealerSelectBackListener(DealerSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    private final DealerSelectActivity activity;
}
