/*
 * Opens the owning CarStyleListAdapter's options dialog on a long press and returns true, so the
 * press is consumed and no click follows.
 */
package com.sohu.auto.buyauto.modules.home.adapter;

import android.view.View;

final class DetailLongClickListener implements View.OnLongClickListener {

    final CarStyleListAdapter outer;

    DetailLongClickListener(final CarStyleListAdapter outer) {

        this.outer = outer;
    }

    @Override
    public boolean onLongClick(View view) {
        outer.showOptionsDialog();
        return true;
    }
}
