/*
 * On click, either reloads the certificate details or closes the screen, chosen by the shared
 * "isRefresh" flag. The flag is cleared before reloading, so the next click finishes the screen.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.content.SharedPreferences;
import android.view.View;

final class BackOrRefreshListener implements View.OnClickListener {

    final CertificateDetailsActivity activity;

    BackOrRefreshListener(CertificateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.sharedPreferences.getBoolean("isRefresh", false)) {
            SharedPreferences.Editor editor = activity.sharedPreferences.edit();
            editor.putBoolean("isRefresh", false);
            // commit writes the cleared flag synchronously, so a second tap reads false and calls
            // finish instead of requesting again.
            editor.commit();
            activity.sendRequest("7");
        } else {
            activity.finish();
        }
    }
}
