/*
 * Close button handler for the dealer selection screen; like the back button, a click only
 * finishes the activity.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.View;

/**
 * 
 * 
 * 关闭按钮后事件
 * 
 */
final class DealerSelectCloseListener implements View.OnClickListener {
    DealerSelectCloseListener(DealerSelectActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.finish();
    }

    private final DealerSelectActivity activity;
}
