/*
 * Handler on the creating thread's looper that drives the helper's loading dialog: message 0
 * dismisses it and clears its stored request, and any other code shows it with the helper's
 * current status text.
 */
package com.sohu.auto.buyauto.components;

import android.os.Handler;
import android.os.Message;

final class ProgressHandler extends Handler {
    final RequestProgressHelper owner;

    ProgressHandler(RequestProgressHelper owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 0) {
            try {
                if (owner.progressDialog != null) {
                    owner.progressDialog.dismiss();
                }
                owner.progressDialog.setRequest(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (owner.progressDialog != null)
            owner.progressDialog.showProgress(owner.statusText);
    }
}
