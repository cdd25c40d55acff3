/*
 * Scheduled by PageChangeListener after a page switch. It forwards the page view and position to
 * the activity handler as a what 0 message, which the what 0 case in DetailMessageHandler turns
 * into a ColorLoadTask.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

/* default */final class PositionRunnable implements Runnable {
    private final View view;
    final PageChangeListener parent;
    private final int position;

    PositionRunnable(PageChangeListener parent, View view, int position) {
        this.parent = parent;
        this.view = view;
        this.position = position;
    }

    @Override
    public final void run() {
        synchronized (parent.activity) {
            Message message = parent.activity.handler.obtainMessage(0, view);
            Bundle bundle = new Bundle();
            // This key must match the getInt("position") read in DetailMessageHandler.
            bundle.putInt("position", position);
            message.setData(bundle);
            parent.activity.handler.sendMessage(message);
        }
    }
}
