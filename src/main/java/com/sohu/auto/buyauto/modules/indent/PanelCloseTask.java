/*
 * Runs on the Timer's background thread and posts empty message 12 to the certificate activity's
 * handler, so the reaction happens on the handler's thread.
 */
package com.sohu.auto.buyauto.modules.indent;

import java.util.TimerTask;

final class PanelCloseTask extends TimerTask {

    final PanelToggleListener toggleListener;

    PanelCloseTask(PanelToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    @Override
    public final void run() {
        toggleListener.activity.handler.sendEmptyMessage(12);
    }
}
