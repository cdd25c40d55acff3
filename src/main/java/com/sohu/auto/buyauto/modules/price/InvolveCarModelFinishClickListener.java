/*
 * Closes the involved-car-model screen when clicked, going back to the screen beneath it in the
 * back stack.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

/**
 * <p>
 * 
 * <pre>
 * Title:参与车型finish按钮
 * </pre>
 * 
 *         </p>
 */
final class InvolveCarModelFinishClickListener implements View.OnClickListener {
    final InvolveCarModelActivity activity;

    InvolveCarModelFinishClickListener(
            InvolveCarModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
