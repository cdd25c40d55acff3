/*
 * Handles messages for CarModelsExpandableAdapter's handler: what 0 calls the adapter's
 * refreshCallback when one is set, and any other value does nothing.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.os.Handler;
import android.os.Message;

final class CarModelsHandlerCallback implements Handler.Callback {
    final CarModelsExpandableAdapter adapter;

    CarModelsHandlerCallback(CarModelsExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                if (adapter.refreshCallback != null) {
                    adapter.refreshCallback.refresh();
                }
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
