/*
 * Timer task that posts empty message 2 to HistoryFragment's handler, moving the work off the
 * timer thread.
 */
package com.sohu.auto.buyauto.modules.home2;

import java.util.TimerTask;

final class DelayedRefreshTask extends TimerTask {
    final HistoryFragment owner;

    DelayedRefreshTask(HistoryFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void run() {
        owner.handler.sendEmptyMessage(2);
    }
}
