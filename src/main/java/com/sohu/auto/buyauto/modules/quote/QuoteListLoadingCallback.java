/*
 * Finish listener that makes the quote list's bannerLayout visible when the task it is attached to
 * completes; it changes nothing else.
 */
package com.sohu.auto.buyauto.modules.quote;

import android.view.View;

import com.sohu.auto.buyauto.task.OnFinishListener;

final class QuoteListLoadingCallback implements OnFinishListener {
    final QuoteListActivity activity;

    QuoteListLoadingCallback(QuoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        this.activity.bannerLayout.setVisibility(View.VISIBLE);
    }
}
