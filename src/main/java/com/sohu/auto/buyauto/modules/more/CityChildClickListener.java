/*
 * Handles a tap on a city row in the province list. A province whose code matches one of three
 * fixed codes gets an alert whose cancel button uses NoDataDialogClickListener. Any other province
 * passes its group and child positions to CityListActivity.selectCity.
 */
package com.sohu.auto.buyauto.modules.more;

import android.view.View;
import android.widget.ExpandableListView;

import com.sohu.auto.buyauto.modules.base.dialog.CustomAlertDialog;

final class CityChildClickListener implements ExpandableListView.OnChildClickListener {
    final CityListActivity cityListActivity;

    CityChildClickListener(CityListActivity cityListActivity) {
        this.cityListActivity = cityListActivity;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
            int childPosition, long id) {
        if (cityListActivity.provinces.get(groupPosition).code.equals("710000")
                || cityListActivity.provinces.get(groupPosition).code
                        .equals("810000")
                || cityListActivity.provinces.get(groupPosition).code
                        .equals("820000")) {
            CustomAlertDialog.create(cityListActivity.context)
                    .setTitleWithImage(-1, "注意")
                    .setMessage("该地区尚无相关数据，请选择其他地区再试")
                    .setCancelButton(null,
                            new NoDataDialogClickListener(this)).show();
        } else {
            CityListActivity.selectCity(cityListActivity, groupPosition, childPosition);
        }
        // Returns true in both branches, so the child click is always marked as consumed.
        return true;
    }
}
