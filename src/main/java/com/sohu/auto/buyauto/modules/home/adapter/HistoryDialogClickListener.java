package com.sohu.auto.buyauto.modules.home.adapter;

import android.content.DialogInterface;

import com.sohu.auto.buyauto.entitys.CarStyleGroup;
import com.sohu.auto.buyauto.modules.home.HistoryActivity;

/**
 * Every dialog item is handled the same way, because which is never read.
 */
final class HistoryDialogClickListener implements DialogInterface.OnClickListener {

    final HistoryAdapter outer;

    private final int position;

    HistoryDialogClickListener(final HistoryAdapter outer, final int position) {

        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CarStyleGroup group = outer.groups.get(position);
        // Removes the group's first style from the history the screen lists: the fragment's, for
        // the current city, then the fragment reloads; else the browsing-history screen's.
        if (outer.refreshCallback != null) {
            outer.manager.removeHistory(group.carModelDetails.get(0), outer.app.cityCode);
            outer.refreshCallback.reloadHistory();
        } else {
            ((HistoryActivity) outer.context).removeBrowsing(group.carModelDetails.get(0));
        }
    }
}
