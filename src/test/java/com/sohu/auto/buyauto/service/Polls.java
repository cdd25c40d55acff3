package com.sohu.auto.buyauto.service;

import android.content.Context;
import android.content.Intent;

/**
 * Runs one price-cut poll as the alarm's broadcast does (AlarmManagerBroadcastReceiver.onReceive),
 * without the receiver's 10 s wait: its scheduled LoginCheckTask is run at once.
 */
public final class Polls {
    private Polls() {
    }

    public static AlarmManagerBroadcastReceiver poll(Context context, Intent alarm) {
        AlarmManagerBroadcastReceiver receiver = new AlarmManagerBroadcastReceiver();
        receiver.onReceive(context, alarm);
        receiver.timer.cancel();
        receiver.timerTask.run();
        return receiver;
    }
}
