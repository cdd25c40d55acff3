/*
 * Jumps the parameter tree to the group tapped in the popup and closes it. Popup rows match tree
 * groups because both are built from the same list.
 */
package com.sohu.auto.buyauto.modules.contrast;

import android.view.View;
import android.widget.AdapterView;

class SelectorItemClickListener implements AdapterView.OnItemClickListener {

    final CarContrastActivity activity;

    SelectorItemClickListener(CarContrastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.treeView.setSelectedGroup(position);
        activity.paramPopup.dismiss();
    }

}
