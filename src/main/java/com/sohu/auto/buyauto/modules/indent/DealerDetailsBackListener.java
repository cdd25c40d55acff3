/*
 * Closes the dealer details screen when its back button is clicked, by finishing the activity it
 * was built with.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.View;

/**
 * 
 * 
 * 经销商详情点击返回按钮后事件
 * 
 */
final class DealerDetailsBackListener implements View.OnClickListener {
    DealerDetailsBackListener(DealerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    private final DealerDetailsActivity activity;
}
