/*
 * Closes the focus-series screen's popup window when the view is clicked.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

/**
 * <p>
 * 
 * <pre>
 * Title:关闭弹出窗口的事件
 * </pre>
 * 
 *         </p>
 */
final class FocusSeriesDismissClickListener implements View.OnClickListener {
    final FocusSeriesNewActivity activity;

    FocusSeriesDismissClickListener(FocusSeriesNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The null check makes a click before any popup exists do nothing.
        if (activity.popupWindow != null) {
            activity.popupWindow.dismiss();
        }
    }
}
