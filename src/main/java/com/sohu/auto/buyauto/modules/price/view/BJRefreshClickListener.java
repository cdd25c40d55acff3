package com.sohu.auto.buyauto.modules.price.view;

import android.view.View;

/**
 * Retry from the error view; loadQuotes restarts at page 1.
 */
final class BJRefreshClickListener implements View.OnClickListener {
    final SelectCarStyleDetailBJView view;

    BJRefreshClickListener(SelectCarStyleDetailBJView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.loadQuotes();
    }
}
