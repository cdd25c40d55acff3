/*
 * Closes the page list screen when clicked, returning to the screen beneath it.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

final class PageListFinishClickListener implements View.OnClickListener {
    final PageListActivity activity;

    PageListFinishClickListener(PageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
