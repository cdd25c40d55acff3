/*
 * Listens for the focus-series popup window being dismissed; the callback body is empty, so
 * closing the popup starts no further work.
 */
package com.sohu.auto.buyauto.modules.price;

import android.widget.PopupWindow;

/**
 * <p>
 * 
 * <pre>
 * Title:关注车型
 * </pre>
 * 
 *         </p>
 */
final class FocusSeriesDismissListener implements PopupWindow.OnDismissListener {
    final FocusSeriesNewActivity activity;

    FocusSeriesDismissListener(FocusSeriesNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
    }
}
