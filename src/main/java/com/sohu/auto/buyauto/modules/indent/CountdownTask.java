/*
 * Timer task that, each time it runs, posts an empty message with code 10 to the certificate
 * activity's handler.
 */
package com.sohu.auto.buyauto.modules.indent;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {

    final CertificateDetailsActivity activity;

    CountdownTask(CertificateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.handler.sendEmptyMessage(10);
    }
}
