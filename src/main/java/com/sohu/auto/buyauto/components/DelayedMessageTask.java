/*
 * Timer task that posts an empty message with the stored code to the update manager's handler, so
 * the delayed work runs on the handler's thread rather than the timer thread.
 */
package com.sohu.auto.buyauto.components;

import java.util.TimerTask;

final class DelayedMessageTask extends TimerTask {
    private final int what;

    final UpdateManager owner;

    DelayedMessageTask(UpdateManager owner, int what) {
        this.owner = owner;
        this.what = what;
    }

    @Override
    public final void run() {
        owner.handler.sendEmptyMessage(what);
    }
}
