/*
 * Failure callback used only for manual checks: when the version request fails, it schedules
 * message 2 after 500 ms, which shows the up-to-date toast because autoUpdate is false.
 */
package com.sohu.auto.buyauto.components;

import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;

import java.util.Timer;

final class UpdateErrorCallback implements TaskCallback {
    final UpdateManager owner;

    UpdateErrorCallback(UpdateManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onFinished(ErrorResponse error, RequestTask task) {
        if (error != null) {
            Timer timer = new Timer();
            timer.schedule(new DelayedMessageTask(owner, 2), 500);
        }
    }
}
