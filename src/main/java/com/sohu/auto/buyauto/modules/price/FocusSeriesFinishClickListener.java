/*
 * Closes the focus-series screen on click, returning to the screen beneath it in the back stack.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

/**
 * <p>
 * 
 * <pre>
 * Title:关注车型finish按钮事件
 * </pre>
 * 
 *         </p>
 */
final class FocusSeriesFinishClickListener implements View.OnClickListener {
    final FocusSeriesNewActivity activity;

    FocusSeriesFinishClickListener(FocusSeriesNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
