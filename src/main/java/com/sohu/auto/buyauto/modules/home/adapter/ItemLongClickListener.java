/*
 * Shows HistoryAdapter's options dialog for the row position captured when the row was bound.
 * Returning true consumes the long press, so the header's click does not also fire.
 */
package com.sohu.auto.buyauto.modules.home.adapter;

import android.view.View;

final class ItemLongClickListener implements View.OnLongClickListener {

    final HistoryAdapter outer;

    private final int position;

    ItemLongClickListener(final HistoryAdapter outer, final int position) {

        this.outer = outer;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        outer.showOptionsDialog(position);
        return true;
    }
}
