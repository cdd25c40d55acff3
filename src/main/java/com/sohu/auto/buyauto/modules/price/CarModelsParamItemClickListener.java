/*
 * Handles a tap in the parameter-index grid by closing the popup and jumping treeView to the
 * tapped group.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;

final class CarModelsParamItemClickListener extends ItemClickListener {
    final CarModelsParamHandler parent;

    CarModelsParamItemClickListener(CarModelsParamHandler handler) {
        parent = handler;
    }

    @Override
    public void onItemClick(View v, int position) {
        // The popup is dismissed before the group is selected, and that dismissal also hides the
        // background through CarModelsParamDismissListener.
        parent.activity.popupWindow.dismiss();
        parent.activity.treeView.setSelectedGroup(position);
    }
}
