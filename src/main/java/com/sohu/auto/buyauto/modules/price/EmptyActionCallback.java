/*
 * An ActivityAction whose onAction does nothing, for callers that need an action object without
 * any effect.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

/**
 * 不做任何操作的回调。
 */
final class EmptyActionCallback extends ActivityAction {
    /**
     * 当前Activity。
     */
    final CarModelNewActivity activity;

    EmptyActionCallback(CarModelNewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAction() {
    }
}
