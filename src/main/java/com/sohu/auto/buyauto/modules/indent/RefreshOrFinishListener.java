/*
 * On click, reloads the certificate details if the shared "isRefresh" flag is set, clearing it
 * first; otherwise it closes the screen.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.content.SharedPreferences;
import android.view.View;

final class RefreshOrFinishListener implements View.OnClickListener {

    final CertificateDetailsActivity activity;

    RefreshOrFinishListener(CertificateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.sharedPreferences.getBoolean("isRefresh", false)) {
            SharedPreferences.Editor editor = activity.sharedPreferences.edit();
            editor.putBoolean("isRefresh", false);
            // commit writes synchronously, so the next tap already sees false and finishes the
            // screen.
            editor.commit();
            activity.sendRequest("7");
        } else {
            activity.finish();
        }
    }
}
