package com.sohu.auto.buyauto.modules.bargain;

import java.util.TimerTask;

/**
 * Timer task that requests the parameters of the current car style.
 */
final class PriceRefreshTask extends TimerTask {
    final BargainDetailActivity activity;

    PriceRefreshTask(BargainDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Runs on the timer thread, and needs activity.bargain to be set.
        activity.requestCarParameter(activity.bargain.carStyleId);
    }
}
