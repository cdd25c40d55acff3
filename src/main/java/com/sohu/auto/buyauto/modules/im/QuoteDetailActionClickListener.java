/*
 * Click handler that passes the tap on to the QuoteDetailActivity's finishWithResult, so that
 * method decides what result is returned.
 */
package com.sohu.auto.buyauto.modules.im;

import android.view.View;

final class QuoteDetailActionClickListener implements View.OnClickListener {
    final QuoteDetailActivity activity;

    QuoteDetailActionClickListener(QuoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithResult();
    }
}
