/*
 * Closes GlobalSetActivity from the bottom bar's cancel button. When the screen was opened with
 * isUpdate, it sets RESULT_OK before finishing and then clears the flag, the same as the back key
 * handling in onKeyDown.
 */
package com.sohu.auto.buyauto.modules.init;

import android.app.Activity;
import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final GlobalSetActivity activity;

    FinishClickListener(GlobalSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.updateFlag) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            activity.updateFlag = false;
        } else {
            activity.finish();
        }
    }
}
