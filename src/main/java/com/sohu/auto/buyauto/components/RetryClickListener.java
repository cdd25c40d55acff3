/*
 * Retry button of the network-error dialog: it asks the shared request manager to retry its
 * current request and does not use the owning helper.
 */
package com.sohu.auto.buyauto.components;

import android.view.View;

import com.sohu.auto.framework.network.RequestManager;

final class RetryClickListener implements View.OnClickListener {
    final RequestProgressHelper owner;

    RetryClickListener(RequestProgressHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        RequestManager.getInstance().retryCurrent();
    }
}
