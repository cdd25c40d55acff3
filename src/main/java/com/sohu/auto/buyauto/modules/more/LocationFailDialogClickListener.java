/*
 * Handles the OK button of the location-failed dialog. Its onClick body is empty, so the press
 * runs nothing here.
 */
package com.sohu.auto.buyauto.modules.more;

import android.view.View;

final class LocationFailDialogClickListener implements android.view.View.OnClickListener {
    final CityLocationHandler cityHandler;

    LocationFailDialogClickListener(CityLocationHandler cityLocationHandler) {
        cityHandler = cityLocationHandler;
    }

    @Override
    public void onClick(View v) {

    }
}
