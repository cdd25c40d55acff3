package com.sohu.auto.buyauto.modules.home.adapter;

import android.content.DialogInterface;

import com.sohu.auto.buyauto.modules.home.HistoryActivity;

/**
 * Any dialog item removes the list's first style from the history the screen lists: the
 * fragment's, for the current city, then the fragment reloads; else the browsing-history screen's.
 */
final class DetailDialogClickListener implements DialogInterface.OnClickListener {

    final CarStyleListAdapter outer;

    DetailDialogClickListener(final CarStyleListAdapter outer) {

        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (outer.refreshCallback != null) {
            outer.manager.removeHistory(outer.models.get(0), outer.app.cityCode);
            outer.refreshCallback.reloadHistory();
        } else {
            ((HistoryActivity) outer.context).removeBrowsing(outer.models.get(0));
        }
    }
}
