/*
 * Handles a tap in the parameter category list by moving the parameter view to the tapped group
 * and then dismissing the popup.
 */
package com.sohu.auto.buyauto.modules.quote;

import android.view.View;
import android.widget.AdapterView;

final class CarStyleItemClickListener implements AdapterView.OnItemClickListener {
    final CarStyleParameterActivity activity;

    CarStyleItemClickListener(CarStyleParameterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // paramView is assigned in CarStyleParameterHandler when the details arrive; while it is
        // null, only the popup is closed.
        if (this.activity.paramView != null) {
            this.activity.paramView.selectGroup(position);
        }
        this.activity.popupWindow.dismiss();
    }
}
