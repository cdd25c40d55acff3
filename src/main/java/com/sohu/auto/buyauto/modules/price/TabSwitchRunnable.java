/*
 * Runs after the delay set by TabSwitchListener and posts message 0 with the switched view as obj
 * and the tab index under the position key, which CarModelMessageHandler passes to
 * CarModelNewUpdateTask.
 */
package com.sohu.auto.buyauto.modules.price;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**
 * 标签页切换后要执行的Runnable，会在切换事件的延时结束后执行。
 */
final class TabSwitchRunnable implements Runnable {
    /**
     * TabSwitchListener。
     */
    final TabSwitchListener listener;

    /**
     * 当前View。
     */
    private final View view;

    /**
     * 当前View的索引。
     */
    private final int position;

    TabSwitchRunnable(TabSwitchListener listener, View view, int position) {
        this.listener = listener;
        this.view = view;
        this.position = position;
    }

    @Override
    public void run() {
        // Locks on the activity object, so this block never overlaps other code that synchronizes
        // on the same activity.
        synchronized (listener.activity) {
            System.out.println("onSwitched");
            Message message = listener.activity.handler
                    .obtainMessage(0, view);
            Bundle bundle = new Bundle();
            // The key must be position, the one case 0 of CarModelMessageHandler reads back.
            bundle.putInt("position", position);
            message.setData(bundle);
            listener.activity.handler.sendMessage(message);
        }
    }
}
