/*
 * Runs on the Timer's background thread and posts empty message 11 to the certificate activity's
 * handler, so the reaction happens on the handler's thread.
 */
package com.sohu.auto.buyauto.modules.indent;

import java.util.TimerTask;

final class PanelOpenTask extends TimerTask {

    final PanelToggleListener toggleListener;

    PanelOpenTask(PanelToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    @Override
    public final void run() {
        toggleListener.activity.handler.sendEmptyMessage(11);
    }
}
