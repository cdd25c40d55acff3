package com.sohu.auto.buyauto.modules.home.adapter;

import android.content.DialogInterface;

/**
 * Any dialog item removes the list's first style from history for the current city, then reloads
 * if a fragment was given.
 */
final class DetailDialogClickListener implements DialogInterface.OnClickListener {

    final CarStyleListAdapter outer;

    DetailDialogClickListener(final CarStyleListAdapter outer) {

        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        outer.manager.removeHistory(outer.models.get(0), outer.app.cityCode);
        if (outer.refreshCallback != null) {
            outer.refreshCallback.reloadHistory();
        }
    }
}
