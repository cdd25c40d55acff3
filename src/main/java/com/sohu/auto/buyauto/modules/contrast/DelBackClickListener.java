/*
 * Closes the delete screen when its bottom cancel button is clicked, by finishing the held
 * activity.
 */
package com.sohu.auto.buyauto.modules.contrast;

import android.view.View;

class DelBackClickListener implements View.OnClickListener {

    final CarContrastListDelActivity activity;

    DelBackClickListener(CarContrastListDelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
