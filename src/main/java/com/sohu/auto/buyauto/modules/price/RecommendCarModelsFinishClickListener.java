/*
 * Closes the recommended-models screen when clicked, going back to the screen beneath it in the
 * back stack.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

/**
 * <p>
 * 
 * <pre>
 * Title:推荐车型Finish按钮
 * </pre>
 * 
 *         </p>
 */
final class RecommendCarModelsFinishClickListener implements
        View.OnClickListener {
    final RecommendCarModelsActivity activity;

    RecommendCarModelsFinishClickListener(
            RecommendCarModelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
