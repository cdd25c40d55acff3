/*
 * Scroll listener for the system message list; both callbacks have empty bodies, so scrolling
 * triggers no action.
 */
package com.sohu.auto.buyauto.modules.im;

import android.widget.AbsListView;

final class SysMessageScrollListener implements AbsListView.OnScrollListener {
    final SysMessageActivity activity;

    SysMessageScrollListener(SysMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {

    }
}
