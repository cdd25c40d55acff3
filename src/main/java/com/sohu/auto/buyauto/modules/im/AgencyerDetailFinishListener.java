/*
 * Click handler that closes its AgencyerDetailActivity by calling finish, which returns to the
 * previous screen.
 */
package com.sohu.auto.buyauto.modules.im;

import android.view.View;

final class AgencyerDetailFinishListener implements View.OnClickListener {
    final AgencyerDetailActivity activity;

    AgencyerDetailFinishListener(AgencyerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
