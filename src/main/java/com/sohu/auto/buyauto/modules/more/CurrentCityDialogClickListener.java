/*
 * Handles the OK button of the already-current-city dialog. Its onClick body is empty, so the
 * press runs nothing here.
 */
package com.sohu.auto.buyauto.modules.more;

import android.view.View;

final class CurrentCityDialogClickListener implements View.OnClickListener {
    final CityLocationHandler cityHandler;

    CurrentCityDialogClickListener(CityLocationHandler cityLocationHandler) {
        cityHandler = cityLocationHandler;
    }

    @Override
    public void onClick(View v) {

    }
}
