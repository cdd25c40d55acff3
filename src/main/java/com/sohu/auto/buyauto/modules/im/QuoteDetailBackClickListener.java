package com.sohu.auto.buyauto.modules.im;

import android.view.View;

final class QuoteDetailBackClickListener implements View.OnClickListener {
    final QuoteDetailActivity activity;

    QuoteDetailBackClickListener(QuoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any click ends the screen through finishWithResult rather than plain finish.
        activity.finishWithResult();
    }
}
