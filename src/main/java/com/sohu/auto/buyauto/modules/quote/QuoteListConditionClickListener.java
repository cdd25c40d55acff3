/*
 * Handles a pick in the condition popup: the popup is dismissed first, and then
 * QuoteListActivity.switchTab receives the tapped position.
 */
package com.sohu.auto.buyauto.modules.quote;

import android.view.View;

import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;

final class QuoteListConditionClickListener extends ItemClickListener {
    final QuoteListActivity activity;

    QuoteListConditionClickListener(QuoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        this.activity.conditionPopup.dismiss();
        QuoteListActivity.switchTab(this.activity, position);
    }
}
