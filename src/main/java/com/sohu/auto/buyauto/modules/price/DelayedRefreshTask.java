/*
 * Timer task that, each time it runs, posts message 101, which makes CarModelMessageHandler hide
 * the result dialog if there is one.
 */
package com.sohu.auto.buyauto.modules.price;

import java.util.TimerTask;

/**
 * 延时刷新计划任务。
 */
final class DelayedRefreshTask extends TimerTask {
    /**
     * 当前Activity。
     */
    final CarModelNewActivity activity;

    DelayedRefreshTask(CarModelNewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(101);
    }

}
