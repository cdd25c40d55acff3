/*
 * Closes the delete screen when the top ok button is clicked; like cancel, it only finishes the
 * activity.
 */
package com.sohu.auto.buyauto.modules.contrast;

import android.view.View;

class DelDoneClickListener implements View.OnClickListener {

    final CarContrastListDelActivity activity;

    DelDoneClickListener(CarContrastListDelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
