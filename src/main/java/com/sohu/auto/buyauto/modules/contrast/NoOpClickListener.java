/*
 * Click listener whose onClick does nothing, so a tap on its view has no effect.
 */
package com.sohu.auto.buyauto.modules.contrast;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final CarContrastListActivity activity;

    NoOpClickListener(CarContrastListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }

}
