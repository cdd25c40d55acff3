/*
 * Timer task that requests the trim parameters for activity.carModelDetail each time it runs.
 */
package com.sohu.auto.buyauto.modules.price;

import java.util.TimerTask;

/**
 * 按tid刷新的计划任务。
 */
final class TidRefreshTask extends TimerTask {
    /**
     * 当前Activity。
     */
    final CarModelNewActivity activity;

    TidRefreshTask(CarModelNewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        String tid = activity.carModelDetail.tid;
        // Run on a Timer, this calls requestTrimParameters off the main thread, and carModelDetail
        // must be non-null.
        CarModelNewActivity.requestTrimParameters(activity, activity.carModelDetail);
    }

}
