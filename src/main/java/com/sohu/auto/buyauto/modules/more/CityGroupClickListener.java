/*
 * Handles a tap on a province header. A province whose djsCount is 0 is selected at once through
 * CityListActivity.selectCity with child position -1.
 */
package com.sohu.auto.buyauto.modules.more;

import android.view.View;
import android.widget.ExpandableListView;

final class CityGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final CityListActivity cityListActivity;

    CityGroupClickListener(CityListActivity cityListActivity) {
        this.cityListActivity = cityListActivity;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
            long id) {
        boolean handled = false;
        if (cityListActivity.provinces.get(groupPosition).djsCount == 0) {
            CityListActivity.selectCity(cityListActivity, groupPosition,-1);
            handled = true;
        }
        // Returning false, for provinces with child entries, lets ExpandableListView run its
        // default expand or collapse. Returning true skips it.
        return handled;
    }
}
