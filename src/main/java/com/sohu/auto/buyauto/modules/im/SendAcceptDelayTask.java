/*
 * TimerTask that posts message 4 from the Timer thread; the handler then hides the hint view on
 * its own thread.
 */
package com.sohu.auto.buyauto.modules.im;

import java.util.TimerTask;

final class SendAcceptDelayTask extends TimerTask {
    final SendAcceptRecordActivity activity;

    SendAcceptDelayTask(SendAcceptRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(4);
    }
}
