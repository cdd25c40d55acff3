/*
 * Closes the recommended-car screen on click, going back to the screen beneath it in the back
 * stack.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

/**
 * <p>
 * 
 * <pre>
 * Title:推荐车型finish按钮
 * </pre>
 * 
 *         </p>
 */
final class RecommendCarFinishClickListener implements View.OnClickListener {
    final RecommendCarActivity activity;

    RecommendCarFinishClickListener(RecommendCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
