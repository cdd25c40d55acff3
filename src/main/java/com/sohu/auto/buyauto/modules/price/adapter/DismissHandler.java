/*
 * Hides the owning BrandListAdapter's progress bar when a message with what 10 arrives; other
 * messages are ignored.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class DismissHandler extends Handler {
    /**
     * Runs on the looper of the constructing thread, which must have one.
     */
    DismissHandler(BrandListAdapter owner) {
        this.owner = owner;
    }

    final BrandListAdapter owner;

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 10 :
                owner.progressBar.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
