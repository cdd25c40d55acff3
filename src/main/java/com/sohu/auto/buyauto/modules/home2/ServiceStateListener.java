/*
 * Receives counts from a background service and stores each one on HistoryFragment.retryCount.
 * While scrollPending is set, a nonzero count unregisters the listener and then calls
 * loadCarModels.
 */
package com.sohu.auto.buyauto.modules.home2;

import com.sohu.auto.buyauto.service.CountListener;

/**
 * 后台服务的状态监听
 *
 */
final class ServiceStateListener implements CountListener {
    final HistoryFragment owner;

    ServiceStateListener(HistoryFragment fragment) {
        owner = fragment;
    }

    public final void onCount(int count) {
        owner.retryCount = count;
        if (owner.scrollPending) {
            if (count != 0) {
                owner.unregisterListener();
                owner.loadCarModels();
            }
        }
    }
}
