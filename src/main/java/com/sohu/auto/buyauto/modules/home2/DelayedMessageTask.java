/*
 * Timer task that, on the timer thread, posts message 0 to HistoryFragment's handler with
 * messageArg boxed as an Integer in obj.
 */
package com.sohu.auto.buyauto.modules.home2;

import java.util.TimerTask;

final class DelayedMessageTask extends TimerTask {
    final HistoryFragment owner;
    private final int messageArg;

    DelayedMessageTask(HistoryFragment fragment, int messageArg) {
        owner = fragment;
        this.messageArg = messageArg;
    }

    @Override
    public final void run() {
        owner.handler.sendMessage(owner.handler.obtainMessage(0, messageArg));
    }
}
