/*
 * Dismiss listener that calls QuoteListActivity.resetConditionView whenever the popup it is
 * attached to closes, for any reason.
 */
package com.sohu.auto.buyauto.modules.quote;

import android.widget.PopupWindow;

final class QuoteListPopupDismissListener implements PopupWindow.OnDismissListener {
    final QuoteListActivity activity;

    QuoteListPopupDismissListener(QuoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        QuoteListActivity.resetConditionView(this.activity);
    }
}
