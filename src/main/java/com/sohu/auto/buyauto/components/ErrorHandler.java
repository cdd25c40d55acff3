/*
 * Handler bound to the creating thread's looper that reports request failures: message 0 hides the
 * loading dialog and toasts the helper's stored error text; message 1 opens the
 * network-unavailable dialog with retry and settings buttons.
 */
package com.sohu.auto.buyauto.components;

import android.os.Handler;
import android.os.Message;

final class ErrorHandler extends Handler {
    final RequestProgressHelper owner;

    ErrorHandler(RequestProgressHelper owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            if (owner.progressDialog.isShowing())
                owner.progressDialog.hide();

            owner.showToast(owner.errorMessage);
            break;
        case 1:
            owner.showNetworkError("网络连接不可用");
            break;
        }
    }
}
