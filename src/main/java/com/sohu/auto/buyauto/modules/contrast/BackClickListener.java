/*
 * Closes the contrast list screen when its back control is clicked, by finishing the held
 * activity.
 */
package com.sohu.auto.buyauto.modules.contrast;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final CarContrastListActivity activity;

    BackClickListener(CarContrastListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
