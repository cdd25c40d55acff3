/*
 * Handles the cancel button of the no-data province alert. Its onClick body is empty, so the press
 * runs nothing here.
 */
package com.sohu.auto.buyauto.modules.more;

import android.view.View;

final class NoDataDialogClickListener implements android.view.View.OnClickListener {
    final CityChildClickListener childListener;

    NoDataDialogClickListener(CityChildClickListener cityChildClickListener) {
        this.childListener = cityChildClickListener;
    }

    @Override
    public void onClick(View v) {

    }
}
