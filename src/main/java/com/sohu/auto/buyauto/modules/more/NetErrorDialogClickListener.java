/*
 * Handles the OK button of the network-error dialog. Its onClick body is empty, so the press runs
 * nothing here.
 */
package com.sohu.auto.buyauto.modules.more;

import android.view.View;

final class NetErrorDialogClickListener implements View.OnClickListener {
    final CityLocationHandler cityHandler;

    NetErrorDialogClickListener(CityLocationHandler cityLocationHandler) {
        cityHandler = cityLocationHandler;
    }

    @Override
    public void onClick(View v) {

    }
}
