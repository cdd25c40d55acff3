/*
 * Copies the WebView's load progress onto the BannerActivity progress bar and hides the bar when
 * loading completes.
 */
package com.sohu.auto.buyauto.modules.quote;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class BannerChromeClient extends WebChromeClient {
    final BannerActivity activity;

    BannerChromeClient(final BannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        Log.d("test", "onProgressChanged--------newProgress==" + newProgress);
        // At 100 the bar is hidden; any lower value shows a hidden bar again, so a new load after
        // a finished one brings it back.
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            if (activity.progressBar.getVisibility() == View.GONE)
                activity.progressBar.setVisibility(View.VISIBLE);
            activity.progressBar.setProgress(newProgress);
            activity.progressBar.postInvalidate();
        }
        super.onProgressChanged(view, newProgress);
    }
}
