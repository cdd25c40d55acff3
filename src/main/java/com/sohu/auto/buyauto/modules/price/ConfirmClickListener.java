/*
 * Finishes CarModelNewActivity with RESULT_OK when the confirm view is tapped.
 */
package com.sohu.auto.buyauto.modules.price;

import android.app.Activity;
import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final CarModelNewActivity activity;

    ConfirmClickListener(CarModelNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The result is set before finish so that a caller of startActivityForResult receives
        // RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

}
